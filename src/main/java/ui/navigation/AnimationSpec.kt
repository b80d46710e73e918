package ui.navigation

import androidx.annotation.AnimRes
import androidx.annotation.AnimatorRes

sealed class AnimationSpec(
    @AnimRes @AnimatorRes
    val enterAnim: Int,
    @AnimRes @AnimatorRes
    val exitAnim: Int
) {

    /**
     * Zero for both means no custom animation resource.
     */
    object NoAnimation : AnimationSpec(0, 0)

    /**
     * Adds the animations played when the back stack returns to an earlier fragment.
     */
    class AnimationSet(
        @AnimRes @AnimatorRes
        enterAnim: Int,
        @AnimRes @AnimatorRes
        exitAnim: Int,
        /**
         * Animation for the fragment that enters when the back stack is popped.
         */
        @AnimRes @AnimatorRes
        val popEnterAnim: Int,
        /**
         * Animation for the fragment that exits when the back stack is popped.
         */
        @AnimRes @AnimatorRes
        val popExitAnim: Int
    ) : AnimationSpec(enterAnim, exitAnim)
}

/*
 * Passes Animator end and start events to optional lambdas; AnimatorListenerAdapter keeps cancel
 * and repeat as no-ops, and a null handler ignores its event.
 */
package ui.listener

import android.animation.Animator
import android.animation.AnimatorListenerAdapter

internal class AnimatorCallbacks (
        private val onEnd: ((Animator) -> Unit)? = null,
        private val onStart: ((Animator) -> Unit)? = null
) : AnimatorListenerAdapter() {

    override fun onAnimationEnd(animator: Animator) {
        onEnd?.invoke(animator)
    }

    override fun onAnimationStart(animator: Animator) {
        onStart?.invoke(animator)
    }

}

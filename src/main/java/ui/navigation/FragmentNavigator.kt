/*
 * Runs fragment changes in one container of a FragmentManager. FragmentNavigator holds the manager
 * and container id, turns an AnimationSpec into custom transaction animations and can clear the
 * back stack. Each extension function below builds one transaction and changes the container. It
 * commits only while the manager is not destroyed and returns whether it committed. hideAndAdd
 * keeps the current fragment hidden beneath the new one and replaceFragment swaps it; both add a
 * back stack entry named by the tag. replaceAllFragments first drops every fragment and every back
 * stack entry and adds no entry.
 */
package ui.navigation

import androidx.annotation.IdRes
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentTransaction
import java.util.Objects
import net.tornerel.hungrily.R

internal class FragmentNavigator(
    val fragmentManager: FragmentManager,
    @IdRes
    val containerId: Int
) {

    companion object {
        /**
         * Slides the new fragment up on enter and down when it is popped; the 0 slots leave exit
         * and pop-enter unanimated.
         */
        val defaultAnimation = AnimationSpec.AnimationSet(
            R.anim.fragmenthelper_slide_up,
            0,
            0,
            R.anim.fragmenthelper_slide_down
        )

        /** Slides in from the right and back out to it when popped. */
        val SECONDARY_ANIMATION = AnimationSpec.AnimationSet(
            R.anim.theme_enter_from_right, R.anim.theme_exit_to_left, R.anim.theme_enter_from_left, R.anim.theme_exit_to_right
        )
    }

    /**
     * A null spec leaves the transaction unchanged, while an AnimationSet fills all four animation
     * slots.
     */
    fun applyAnimations(animation: AnimationSpec?, transaction: FragmentTransaction) {
        when (animation) {
            is AnimationSpec.NoAnimation -> {
                // The two-argument form also resets the pop animations to 0, so NoAnimation clears
                // all four slots.
                transaction.setCustomAnimations(
                    animation.enterAnim,
                    animation.exitAnim
                )
            }
            is AnimationSpec.AnimationSet -> {
                transaction.setCustomAnimations(
                    animation.enterAnim,
                    animation.exitAnim,
                    animation.popEnterAnim,
                    animation.popExitAnim
                )
            }
            null -> {}
        }
    }

    /**
     * Pops every entry of the back stack.
     */
    fun popTopFragment() {
        if (fragmentManager.backStackEntryCount <= 0) return
        // The pop is queued rather than done before return, so the manager still reports the old
        // entries until pending operations run.
        fragmentManager.popBackStack(null, FragmentManager.POP_BACK_STACK_INCLUSIVE)
    }
}

internal fun FragmentNavigator.hideAndAdd(
    fragment: Fragment,
    tag: String,
    animation: AnimationSpec? = null,
    reorderingAllowed: Boolean = false
): Boolean {
    // Throws NullPointerException with this message when the container is empty, so this may only
    // be used after something has been added there.
    val topFragment = Objects.requireNonNull(fragmentManager.findFragmentById(containerId), "No top fragment found")!!
    val transaction = fragmentManager.beginTransaction()
    // Animations are set first because they apply only to operations added after them.
    applyAnimations(animation, transaction)
    if (reorderingAllowed) {
        transaction.setReorderingAllowed(true)
    }
    transaction.hide(topFragment)
    transaction.add(containerId, fragment, tag)
    // Popping this entry reverses the hide and the add and brings topFragment back; the tag
    // doubles as the entry name.
    transaction.addToBackStack(tag)
    if (!fragmentManager.isDestroyed) {
        // After state is saved, commit throws IllegalStateException, so this commits while
        // allowing state loss; the change may be lost if the host is recreated.
        if (fragmentManager.isStateSaved) {
            transaction.commitAllowingStateLoss()
        } else {
            transaction.commit()
        }
        return true
    }
    // A destroyed manager cannot run transactions, so the transaction is dropped and false is
    // returned.
    return false
}

internal fun FragmentNavigator.replaceFragment(
    fragment: Fragment,
    tag: String,
    animation: AnimationSpec? = null,
    reorderingAllowed: Boolean = false
): Boolean {
    val transaction = fragmentManager.beginTransaction()
    applyAnimations(null, transaction)
    // replace removes every fragment currently added to containerId before adding the new one.
    transaction.replace(containerId, fragment, tag)
    transaction.addToBackStack(tag)
    if (reorderingAllowed) {
        transaction.setReorderingAllowed(true)
    }
    if (!fragmentManager.isDestroyed) {
        if (fragmentManager.isStateSaved) {
            transaction.commitAllowingStateLoss()
        } else {
            transaction.commit()
        }
        return true
    }
    return false
}

internal fun FragmentNavigator.replaceAllFragments(
    fragment: Fragment,
    tag: String,
    animation: AnimationSpec? = null,
    reorderingAllowed: Boolean = false
): Boolean {
    val transaction = fragmentManager.beginTransaction()
    applyAnimations(null, transaction)
    // Removes every fragment this manager holds, including any in other containers, not only the
    // one in containerId.
    fragmentManager.fragments.forEach { transaction.remove(it) }

    // The pop is queued before this transaction is committed, so the back stack is cleared first;
    // no addToBackStack follows, so back cannot return to the removed fragments.
    popTopFragment()

    transaction.replace(containerId, fragment, tag)
    if (reorderingAllowed) {
        transaction.setReorderingAllowed(true)
    }
    if (!fragmentManager.isDestroyed) {
        if (fragmentManager.isStateSaved) {
            transaction.commitAllowingStateLoss()
        } else {
            transaction.commit()
        }
        return true
    }
    return false
}

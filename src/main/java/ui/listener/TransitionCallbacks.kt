/*
 * Lets a caller attach a TransitionListener by passing only the lambdas it needs; all default to
 * null, so events without a handler do nothing.
 */
package ui.listener

import androidx.transition.Transition

/**
 * Forwards each transition callback to its optional handler.
 */
internal class TransitionCallbacks(
        private val onEnd: ((Transition) -> Unit)? = null,
        private val onResume: ((Transition) -> Unit)? = null,
        private val onPause: ((Transition) -> Unit)? = null,
        private val onCancel: ((Transition) -> Unit)? = null,
        private val onStart: ((Transition) -> Unit)? = null
        ) : Transition.TransitionListener {

    override fun onTransitionCancel(transition: Transition) {
        onCancel?.invoke(transition)
    }

    override fun onTransitionStart(transition: Transition) {
        onStart?.invoke(transition)
    }

    /**
     * onEnd is the first constructor parameter, so a single positional lambda becomes the end
     * handler.
     */
    override fun onTransitionEnd(transition: Transition) {
        onEnd?.invoke(transition)
    }

    override fun onTransitionPause(transition: Transition) {
        onPause?.invoke(transition)
    }

    override fun onTransitionResume(transition: Transition) {
        onResume?.invoke(transition)
    }

}

/*
 * Starts a 250 ms translationY animation on the view through the given float values, easing in and
 * out, and returns the already running animator. Each animation frame is also reported to a
 * TranslationUpdateListener built for the same view.
 */
package app.helper

import android.animation.ObjectAnimator
import android.view.View
import android.view.animation.AccelerateDecelerateInterpolator

object TranslationAnimator {
    fun animateTranslationY(view: View?, vararg propertyArray: Float): ObjectAnimator {
        val animator = ObjectAnimator.ofFloat(view, "translationY", *propertyArray)
        animator.duration = 250L
        animator.interpolator = AccelerateDecelerateInterpolator()
        animator.addUpdateListener(TranslationUpdateListener(view))
        animator.start()
        return animator
    }
}

package app.helper

import android.animation.ValueAnimator
import android.view.View

/**
 * Redraws the sliding view on each step of its translation.
 */
class TranslationUpdateListener(private val view: View?) : ValueAnimator.AnimatorUpdateListener {
    override fun onAnimationUpdate(animation: ValueAnimator) {
        view?.invalidate()
    }
}

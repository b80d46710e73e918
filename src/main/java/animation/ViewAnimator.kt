package animation

import android.animation.ObjectAnimator
import android.view.View

/**
 * Slides a view vertically through the given translation values.
 */
object ViewAnimator {
    fun animate(view: View, values: FloatArray) {
        ObjectAnimator.ofFloat(view, View.TRANSLATION_Y, *values).start()
    }
}

/*
 * Supplies the app's tooltip balloons. Balloon's factory mechanism calls create with a context and
 * an optional lifecycle owner. Each call fills a fresh Builder with pixel sizes converted from dp,
 * theme colors, an HTML hint about pending orders and an overshoot animation, then constructs a
 * new Balloon from it. Nothing is cached, so every call returns a separate Balloon.
 */
package app.merchant

import android.content.Context
import android.content.res.Resources
import android.util.TypedValue
import androidx.core.content.ContextCompat
import androidx.lifecycle.LifecycleOwner
import com.skydoves.balloon.ArrowPositionRules
import com.skydoves.balloon.Balloon
import com.skydoves.balloon.BalloonAnimation
import net.tornerel.hungrily.R

class BalloonFactory : Balloon.Factory() {
    override fun create(context: Context, lifecycle: LifecycleOwner?): Balloon {
        return Balloon.Builder(context).run {
            // Converts 16 dp to pixels with the system display metrics, not the context's; at
            // density 2.0 that gives 32, and toInt drops any fraction.
            arrowSize = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 16f, Resources.getSystem().displayMetrics).toInt()
            arrowPositionRules = ArrowPositionRules.ALIGN_ANCHOR
            width = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, Int.MIN_VALUE.toFloat(), Resources.getSystem().displayMetrics).toInt()
            height = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, Int.MIN_VALUE.toFloat(), Resources.getSystem().displayMetrics).toInt()
            paddingLeft = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 12f, Resources.getSystem().displayMetrics).toInt()
            paddingTop = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 12f, Resources.getSystem().displayMetrics).toInt()
            paddingRight = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 12f, Resources.getSystem().displayMetrics).toInt()
            paddingBottom = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 12f, Resources.getSystem().displayMetrics).toInt()
            cornerRadius = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 12f, Resources.getSystem().displayMetrics)
            textSize = 16f
            textColor = ContextCompat.getColor(context, R.color.colorOnBackground)
            backgroundColor = ContextCompat.getColor(context, R.color.colorOnBackgroundFlat8)
            arrowColor = ContextCompat.getColor(context, R.color.colorOnBackgroundFlat8)
            // The text carries a br tag, which only becomes a line break because textIsHtml is set
            // to true right after.
            text = "Access all your<br>pending orders here."
            textIsHtml = true
            balloonAnimation = BalloonAnimation.OVERSHOOT
            if (balloonAnimation == BalloonAnimation.CIRCULAR) isFocusable = false
            lifecycleOwner = lifecycle
            Balloon(context, this)
        }
    }

    companion object
}

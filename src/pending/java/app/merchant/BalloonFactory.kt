package app.merchant

import android.content.Context
import android.content.res.Resources
import android.util.TypedValue
import androidx.lifecycle.LifecycleOwner
import com.skydoves.balloon.ArrowPositionRules
import com.skydoves.balloon.Balloon
import com.skydoves.balloon.BalloonAnimation
import net.tornerel.hungrily.R

class BalloonFactory : Balloon.Factory() {
    override fun create(context: Context, lifecycle: LifecycleOwner?): Balloon {
        return Balloon.Builder(context).run {
            j = q4.b_2.a("Resources.getSystem()", 1, 16f)
            l = ArrowPositionRules.ALIGN_ANCHOR
            a = q4.b_2.a("Resources.getSystem()", 1, Int.MIN_VALUE.toFloat())
            c = q4.b_2.a("Resources.getSystem()", 1, Int.MIN_VALUE.toFloat())
            d = q4.b_2.a("Resources.getSystem()", 1, 12f)
            e = q4.b_2.a("Resources.getSystem()", 1, 12f)
            f = q4.b_2.a("Resources.getSystem()", 1, 12f)
            g = q4.b_2.a("Resources.getSystem()", 1, 12f)
            // 12dp converted with the system display metrics, not the passed context's metrics.
            q = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 12f, Resources.getSystem().displayMetrics)
            u = 16f
            s = s4.a_2.a(S, R.color.colorOnBackground)
            p = s4.a_2.a(S, R.color.colorOnBackgroundFlat8)
            i = s4.a_2.a(S, R.color.colorOnBackgroundFlat8)
            r = "Access all your<br>pending orders here."
            t = true
            J = BalloonAnimation.OVERSHOOT
            if (J == BalloonAnimation.CIRCULAR) P = false
            G = G
            // The run block returns this Balloon, built from the settings above.
            Balloon(S, this)
        }
    }

    companion object
}

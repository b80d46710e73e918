package listener

import android.annotation.SuppressLint
import android.view.MotionEvent
import android.view.View
import net.tornerel.module.feature.checkout2.payment.PaymentPagerAdapter

/**
 * Touching the cash field chooses "change for" (once) and lets the touch through to the field.
 */
class CashInputTouchListener(private val adapter: PaymentPagerAdapter) : View.OnTouchListener {
    @SuppressLint("ClickableViewAccessibility")
    override fun onTouch(view: View, event: MotionEvent): Boolean {
        if (event.action == MotionEvent.ACTION_UP && !adapter.codBinder.radioSecond.isChecked) adapter.focusCashInput()
        return false
    }
}

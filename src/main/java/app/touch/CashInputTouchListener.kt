package app.touch

import android.annotation.SuppressLint
import android.view.MotionEvent
import android.view.View
import net.tornerel.module.reservations.ReservationNestedScrollView

/**
 * Marks the scroll view as being dragged while a finger moves on it, so a pending header toggle
 * waits; lets every event through.
 */
class CashInputTouchListener(private val view: ReservationNestedScrollView) : View.OnTouchListener {
    @SuppressLint("ClickableViewAccessibility")
    override fun onTouch(v: View, event: MotionEvent): Boolean {
        view.scrolling = event.action == MotionEvent.ACTION_MOVE
        return false
    }
}

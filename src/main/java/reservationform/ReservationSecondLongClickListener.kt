package reservationform

import android.view.View

/**
 * A long press on the remove-guest button removes a guest, as a tap does.
 */
class ReservationSecondLongClickListener(private val activity: net.tornerel.module.reservations.form.ReservationFormActivity) : View.OnLongClickListener {
    override fun onLongClick(view: View): Boolean {
        ReservationClickListener(activity, 2).onClick(view)
        return true
    }
}

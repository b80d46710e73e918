package reservationform

import android.view.View

/**
 * A long press on the add-guest button adds a guest, as a tap does.
 */
class ReservationLongClickListener(private val activity: net.tornerel.module.reservations.form.ReservationFormActivity) : View.OnLongClickListener {
    override fun onLongClick(view: View): Boolean {
        ReservationClickListener(activity, 1).onClick(view)
        return true
    }
}

package reservationform

import android.view.View
import net.tornerel.module.reservations.form.ReservationFormActivity

/**
 * The form's taps: kind 0 the details chevron (opens the merchant, as the details row does),
 * 1 adds a guest, 2 removes one.
 */
class ReservationClickListener(private val activity: ReservationFormActivity, private val kind: Int) : View.OnClickListener {
    override fun onClick(view: View) {
        val presenter = activity.presenter
        when (kind) {
            0 -> presenter.view?.openPersonPicker(presenter.partySize)
            1 -> presenter.view?.updatePersonCount(presenter.guestCount + 1)
            else -> presenter.view?.updatePersonCount(presenter.guestCount - 1)
        }
    }
}

/*
 * Extends MvpView with the screen operations for a reservation. It covers the empty, error,
 * progress, success and confirmation states, shows reservation details or type, and navigates back
 * or dismisses the dialog.
 */
package app.reservation

import app.mvp.MvpView
import net.tornerel.hungrily.feature.shared.navigation.ReservationType

interface ReservationView : MvpView {

    fun showEmpty()

    fun showReservationDetails(
        name: String,
        address: String,
        date: String,
        time: String,
        specialRequest: String,
        partySize: Int,
        allergen: String,
        vendorId: String,
    )

    fun showReservationType(
        type: Int,
        content: ReservationType,
        time: String
    )

    fun showError()

    fun showProgress()

    fun hideProgress()

    fun showSuccess()
    fun navigateBack()

    fun showConfirmation(venueName: String, arrivalTime: String, reservationDate: String)
    fun dismissDialog()

}

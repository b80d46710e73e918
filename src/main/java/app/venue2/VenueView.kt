/*
 * View contract for a venue screen: loading, empty and retry states, binding a catering model and
 * receiving a reservations callback.
 */
package app.venue2

import app.mvp.MvpView
import reservation.CateringServiceModel
import reservation.Reservations

interface VenueView: MvpView {

    override fun showLoading()

    override fun hideLoading()

    fun showEmpty()

    fun retry()

    fun bindVenue(venue: CateringServiceModel)

    fun setCallback(reservationCallback: Reservations)
}

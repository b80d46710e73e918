package app.venue2

import app.mvp.MvpView
import reservation.CateringServiceModel
import reservation.Reservations

/** The venue reservations tab, as VenuePresenter drives it. */
interface VenueView : MvpView {
    fun retry()
    fun setCallback(items: Reservations)
    fun showEmpty()
    fun bindVenue(reservation: CateringServiceModel)
}

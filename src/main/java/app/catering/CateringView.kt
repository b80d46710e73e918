package app.catering

import app.mvp.MvpView
import reservation.CateringServiceModel
import reservation.Reservations

/** The catering reservations tab, as CateringPresenter drives it. */
interface CateringView : MvpView {
    fun setRefreshing()
    fun clearItems()
    fun showReservations(reservations: Reservations)
    fun showRefreshHeader()
    fun showEmptyState()
    fun openReservation(reservation: CateringServiceModel)
}

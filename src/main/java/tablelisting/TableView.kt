package tablelisting

import app.mvp.MvpView
import reservation.CateringServiceModel
import reservation.Reservations

/** The table reservations tab, as TablePresenter drives it. */
interface TableView : MvpView {
    fun showRefreshing()
    fun displayItems(items: Reservations)
    fun clearItems()
    fun beginPullToRefresh()
    fun showItems()
    fun openReservation(reservation: CateringServiceModel)
}

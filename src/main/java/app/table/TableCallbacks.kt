/*
 * MvpView callbacks for a reservations table: reset, paging, retry, catering-service filter, item
 * selection and sorting.
 */
package app.table

import app.mvp.MvpView
import reservation.CateringServiceModel
import reservation.Reservations

interface TableCallbacks : MvpView {

    fun onReset()

    fun onLoadMore()

    fun onRetry()

    fun onFilterChanged(it: CateringServiceModel)

    fun onItemSelected(it: Reservations)

    fun onSortChanged()
}

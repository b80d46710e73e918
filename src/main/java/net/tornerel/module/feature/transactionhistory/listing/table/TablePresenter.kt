/*
 * Loads table reservations in a coroutine on the ScopeHolder's scope and reports progress, results
 * and errors to the attached TableView. Every callback goes through view?., so after detachView or
 * the fragment clearing view, the load still finishes but no UI is updated.
 */
package net.tornerel.module.feature.transactionhistory.listing.table

import app.errors.ErrorMessages
import app.errors.ScopeHolder
import app.mvp.Presenter
import app.service.ReservationService
import javax.inject.Inject
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import net.tornerel.androidtoolbox.exception.TornerelDataNotAvailableException
import net.tornerel.androidtoolbox.exception.TornerelException
import tablelisting.TableView

class TablePresenter @Inject constructor(
    private val reservationService: ReservationService,
    private val scopeProvider: ScopeHolder
): Presenter {
    var view:TableView? = null

    /**
     * isUpdate true clears the current items before the new ones are shown; the same flag is
     * reused on retry.
     */
    fun loadItems(isUpdate:Boolean){
        scopeProvider.scope.launch {
            try{
                view?.showRefreshing()
                val items = reservationService.loadTableReservations()
                if(isUpdate){
                    view?.clearItems()
                }
                view?.displayItems(items)
                // The refresh indicator stays up 500 ms after the items are displayed.
                delay(500)
                view?.beginPullToRefresh()
            }catch (e: TornerelException){
                view?.beginPullToRefresh()
                // Missing data shows the empty state; any other error shows a dialog whose
                // positive button reruns loadItems with the same flag.
                if(e is TornerelDataNotAvailableException) {
                    view?.showItems()
                }else{
                    view?.showConfirmDialog(message = ErrorMessages.toErrorMessage(e),
                        onPositiveClicked = {loadItems(isUpdate)}, onNegativeClicked = {})
                }
            }
        }
    }

    override fun detachView() {
        view = null
    }

    companion object
}

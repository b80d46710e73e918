/*
 * Loads venue reservations in a coroutine and reports each stage to the attached VenueView: start
 * of the refresh animation, optional clearing, new items, and the end of the refresh after a
 * pause. The fragment sets and clears the view, so every call goes through a null-safe reference.
 */
package net.tornerel.module.feature.transactionhistory.listing.venue

import app.errors.ErrorMessages
import app.errors.ScopeHolder
import javax.inject.Inject
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import app.mvp.Presenter
import net.tornerel.androidtoolbox.exception.TornerelDataNotAvailableException
import net.tornerel.androidtoolbox.exception.TornerelException
import app.service.ReservationService
import app.venue2.VenueView

class VenuePresenter @Inject constructor(
    private val reservationService: ReservationService,
    private val scopeProvider: ScopeHolder
) : Presenter {

    companion object {
        const val DEFAULT_INDEX = 0
    }

    var view: VenueView? = null


    /**
     * isUpdate decides whether existing rows are cleared first, and it is passed unchanged to the
     * retry offered by the error dialog.
     */
    fun loadItems(isUpdate: Boolean) {
        scopeProvider.scope.launch {
            try {
                // show loading
                view?.hideLoading()
                val item = reservationService.loadVenueReservations()
                if (isUpdate) view?.retry()
                view?.setCallback(item)

                // The refresh header stays visible for 500 ms after items are bound before it is
                // ended.
                delay(500L)
                view?.showLoading()

            } catch (e: TornerelException) {
                view?.showLoading()
                if (e is TornerelDataNotAvailableException){
                    view?.showEmpty()
                }else{
                    view?.showConfirmDialog(
                        message = ErrorMessages.toErrorMessage(e),
                        onPositiveClicked = {
                            loadItems(isUpdate)
                        },
                        onNegativeClicked = { })
                }
            }
        }
    }

    override fun detachView() {
        view = null
    }

}

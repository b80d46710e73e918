/*
 * Loads catering reservations for a CateringView and turns failures into either an empty state or
 * a retry dialog. loadItems runs in the holder's scope. It shows the refreshing state, fetches,
 * clears old items only for updates, shows the new ones, then restores the refresh header after a
 * short pause. Missing data leads to the empty state, and any other TornerelException offers a
 * retry with the same flag.
 */
package net.tornerel.module.feature.transactionhistory.listing.catering

import app.catering.CateringView
import app.errors.ErrorMessages
import app.errors.ScopeHolder
import app.mvp.Presenter
import app.service.ReservationService
import javax.inject.Inject
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import net.tornerel.androidtoolbox.exception.TornerelDataNotAvailableException
import net.tornerel.androidtoolbox.exception.TornerelException
import net.tornerel.hungrily.engine.services.HGReservationService

class CateringPresenter @Inject constructor(
    private val reservationService: ReservationService,
    private val scopeProvider: ScopeHolder,
) : Presenter {

    /**
     * Set and cleared by the fragment; every call uses ?. so results after detach are dropped.
     */
    var view: CateringView? = null

    fun loadItems(isUpdate: Boolean) {
        scopeProvider.scope.launch {
            try {
                view?.setRefreshing()

                // Needs an HGReservationService. A failed cast is not a TornerelException, so the
                // catch below would not handle it.
                val reservations =
                    (reservationService as HGReservationService).loadCateringReservations()

                // Items are cleared only after the fetch succeeds, so a failed update keeps the
                // old items on screen.
                if (isUpdate) {
                    view?.clearItems()
                }

                view?.showReservations(reservations)

                // Half-second pause before the header is restored; cancelling the scope here skips
                // showRefreshHeader.
                delay(500)

                view?.showRefreshHeader()
            } catch (e: TornerelException) {
                // Runs before the branch, so the refresh indicator ends in both error cases.
                view?.showRefreshHeader()

                // No data is treated as an empty list rather than an error, so no dialog is shown.
                if (e is TornerelDataNotAvailableException) {
                    view?.showEmptyState()
                } else {
                    // Retry reruns loadItems with the same isUpdate flag; the negative callback
                    // does nothing.
                    view?.showConfirmDialog(
                        message = ErrorMessages.toErrorMessage(e),
                        onPositiveClicked = {
                            loadItems(isUpdate)
                        },
                        onNegativeClicked = {

                        }
                    )
                }
            }
        }
    }

    override fun detachView() {
        view = null
    }

    companion object {
        private const val defaultValue = 0
    }
}

/*
 * Gathers active table reservations by paging through the item repository, then splits them into
 * upcoming and past lists. run delegates to fetchReservations, which merges pages into a set,
 * keeps one entry per label and casts each to TableReservation. Upcoming bookings come soonest
 * first and past ones newest first.
 */
package net.tornerel.hungrily.engine.core.table.domain

import javax.inject.Inject
import app.model2.Labeled
import net.tornerel.androidtoolbox.exception.TornerelDataNotAvailableException
import net.tornerel.androidtoolbox.interactor.Interactor
import net.tornerel.androidtoolbox.queryko.RequestParameterHelper
import app.repository2.ItemRepository
import app.request.RequestCallbacks
import reservation.Reservations
import reservation2.TableReservation
import app.util2.isInFuture

class FetchTableReservationsUseCase @Inject constructor(
    interactorHandler: RequestCallbacks,
    val gateway: ItemRepository
) : Interactor<FetchTableReservationsUseCase.Response, Unit>(interactorHandler) {

    override suspend fun run(params: Unit): Response {
        return fetchReservations()
    }

    private suspend fun fetchReservations(): Response {
        val setReservations: MutableSet<Labeled> = mutableSetOf()
        var pageNumber = 0

        // Pages are requested until an empty or short (not 20 items) page comes back
        do {
            // A data-not-available error on a page counts as an empty page and so ends the loop.
            // Any other exception aborts the whole fetch.
            val itemsOnPage: List<Labeled> = try {
                // The counter is incremented before the request, so the first page requested is 1.
                pageNumber++

                val params = RequestParameterHelper().apply {
                    status("active")
                    page(pageNumber)
                }.parameters

                gateway.fetch(params)
            } catch (ex: Exception) {
                if (ex is TornerelDataNotAvailableException) {
                    emptyList()
                } else {
                    throw ex
                }
            }

            setReservations.addAll(itemsOnPage)

            if (itemsOnPage.isEmpty() || itemsOnPage.size != 20) {
                break
            }
        } while (true)

        // Items in the set can still share a label; distinctBy keeps the first one seen for each
        // label.
        val list = setReservations.toList().distinctBy { it.label }

        // If no page returned anything, the use case fails rather than returning empty lists.
        if (list.isNullOrEmpty()) throw TornerelDataNotAvailableException("No data found for type ${TableReservation::class.java.simpleName}")

        val allReservations = list.map { it as TableReservation }

        return Response(
            Reservations(
                allReservations.filter { it.reservedAt.isInFuture() }.sortedBy { it.reservedAt },
                allReservations.filterNot { it.reservedAt.isInFuture() }.sortedByDescending { it.reservedAt }
            )
        )
    }

    data class Response(val tableReservations: Reservations)
}

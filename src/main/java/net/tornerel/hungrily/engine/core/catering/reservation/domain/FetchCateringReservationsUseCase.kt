/*
 * Loads every active catering reservation page by page from RemoteSource, removes entries that
 * share a label, and splits them into upcoming and past lists. doWork only delegates to
 * fetchReservations, which builds a fresh filter-and-page parameter set for each request. It
 * orders upcoming items by end time ascending and past ones descending using the two comparators.
 * An empty overall result is reported by throwing TornerelDataNotAvailableException.
 */
package net.tornerel.hungrily.engine.core.catering.reservation.domain

import app.packageimage.CateringReservation
import app.remote2.RemoteSource
import app.request.RequestCallbacks
import javax.inject.Inject
import app.model2.Labeled
import net.tornerel.androidtoolbox.exception.TornerelDataNotAvailableException
import net.tornerel.androidtoolbox.interactor.Interactor
import net.tornerel.androidtoolbox.queryko.RequestParameterHelper
import reservation.Reservations
import app.util2.isInFuture

class FetchCateringReservationsUseCase @Inject constructor(
    interactorHandler: RequestCallbacks,
    private val gateway: RemoteSource
) : Interactor<FetchCateringReservationsUseCase.Response, Unit>(interactorHandler) {
    override suspend fun doWork(params: Unit): Response {
        return fetchReservations()
    }

    suspend fun fetchReservations(): Response {
        var page = 1
        // A set drops only items that are equal by equals, so entries with the same label but
        // different content stay until distinctBy below.
        val cateringReservations = mutableSetOf<Labeled>()
        // Pages are requested until one comes back with fewer than 20 items.
        do {
            val cateringReservationFetched = try {
                val parameters = RequestParameterHelper().apply {
                    addFilter(REQUEST_ACTIVE_CATERING_RESERVATION_PARAM)
                    setPage(page)
                }.parameters
                gateway.fetchAll(parameters)
            } catch (exception: Exception) {
                when (exception) {
                    is TornerelDataNotAvailableException -> arrayListOf<Labeled>()
                    else -> throw exception
                }
            }
            cateringReservations += cateringReservationFetched
            ++page
        } while (cateringReservationFetched.size == 20)

        // distinctBy keeps the first item for each label in iteration order, and mutableSetOf
        // keeps insertion order, so the earlier page wins a duplicate.
        val distinctReservations = cateringReservations.toList().distinctBy { it.label }
        return if (distinctReservations.isNotEmpty()) {
            distinctReservations as List<CateringReservation>
            // Example: upcoming end times 3, 1, 2 come out as 1, 2, 3, while past end times 3, 1,
            // 2 come out as 3, 2, 1.
            val future = distinctReservations
                .filter { it.endedAt.isInFuture() }
                .sortedWith(AscendingComparator())
            val past = distinctReservations
                .filter { it.endedAt.isInFuture().not() }
                .sortedWith(DescendingComparator())

            Response(Reservations(future, past))
        } else {
            val typeName = CateringReservation::class.java.simpleName
            throw TornerelDataNotAvailableException("No data found for type $typeName")
        }
    }

    data class Response(
        val cateringReservations: Reservations
    )

    class AscendingComparator : Comparator<CateringReservation> {
        override fun compare(o1: CateringReservation, o2: CateringReservation): Int {
            return compareValues(o1.endedAt, o2.endedAt)
        }
    }

    class DescendingComparator : Comparator<CateringReservation> {
        override fun compare(o1: CateringReservation, o2: CateringReservation): Int {
            return compareValues(o2.endedAt, o1.endedAt)
        }
    }

    companion object {
        private const val REQUEST_ACTIVE_CATERING_RESERVATION_PARAM =
            "active"
    }
}

/*
 * Builds a Reservations value from the gateway's active branch listing. fetchReservations requests
 * pages one at a time and pools them. It then drops repeated labels and splits the pool by whether
 * endedAt is in the future. Future entries come soonest first and past entries most recent first,
 * using the two private comparators.
 */
package net.tornerel.hungrily.engine.core.venue.reservation.domain

import advertisement.OrderedSets
import javax.inject.Inject
import net.tornerel.androidtoolbox.exception.TornerelDataNotAvailableException
import net.tornerel.androidtoolbox.interactor.Interactor
import net.tornerel.androidtoolbox.queryko.RequestParameterHelper
import app.repository3.RemoteDataSource
import app.request.RequestCallbacks
import reservation.Reservations
import app.util2.isInFuture
import app.venue.NorraRio

class FetchVenueReservationsUseCase @Inject constructor(
    interactorHandler: RequestCallbacks,
    val gateway: RemoteDataSource
) : Interactor<FetchVenueReservationsUseCase.Response, Unit>(
    interactorHandler
) {
    override suspend fun run(it: Unit): Response {
        return fetchReservations()
    }

    suspend fun fetchReservations(): Response {
        var pageNo = 0
        val array = OrderedSets.newOrderedSet<NorraRio>()

        // Keep requesting pages while each one comes back full (20 items)
        do {
            // The page number goes up before the request, so the first page asked for is 1.
            pageNo++
            val result = try {
                val parameters = RequestParameterHelper().apply {
                    setQueryType("active")
                    setPage(pageNo)
                }
                gateway.fetchBranches(parameters.params)
            } catch (exception: Exception) {
                // A not-available error counts as an empty page, which stops the loop; any other
                // exception escapes the use case.
                when (exception) {
                    is TornerelDataNotAvailableException -> {
                        emptyList()
                    }
                    else -> {
                        throw exception
                    }
                }
            }
            array.addAll(result)
        } while (result.isNotEmpty() && result.size == 20)

        // Keeps the first item seen for each label, in page order.
        val distinct = array.distinctBy { it.label }
        val venues =
            distinct.ifEmpty {
                throw TornerelDataNotAvailableException(
                    "No data found for type ${NorraRio::class.java.simpleName}"
                )
            }
        val future =
            venues
                .filter { it.endedAt.isInFuture() }
                .sortedWith(AscendingComparator())
        val past =
            venues
                .filterNot {
                    it.endedAt.isInFuture()
                }.sortedWith(DescendingComparator())

        return Response(
            Reservations(future, past)
        )
    }

    data class Response(
        val venueReservations: Reservations
    )

    companion object {
        private class AscendingComparator : Comparator<NorraRio> {
            override fun compare(o1: NorraRio?, o2: NorraRio?): Int {
                // compareValues orders null before any value, so entries with a null endedAt sort
                // first.
                return compareValues(o1?.endedAt, o2?.endedAt)
            }
        }

        private class DescendingComparator : Comparator<NorraRio> {
            override fun compare(p0: NorraRio?, p1: NorraRio?): Int {
                // Swapping the arguments reverses the order, which puts a null endedAt last.
                return compareValues(p1?.endedAt, p0?.endedAt)
            }
        }
    }
}

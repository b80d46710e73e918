/*
 * Finds one venue by id by paging through all active venues of an account and branch in ascending
 * order, collecting them, and then searching the whole list. run checks the three ids before any
 * request, and downloadVenuesById repeats gateway.fetch calls until a page comes back with fewer
 * than 20 venues.
 */
package net.tornerel.hungrily.engine.core.venue.venuelist.domain

import gateway.VenuesContract
import javax.inject.Inject
import app.venue.Venue
import net.tornerel.androidtoolbox.exception.TornerelDataNotAvailableException
import net.tornerel.androidtoolbox.interactor.Interactor
import net.tornerel.androidtoolbox.queryko.RequestParameterHelper
import app.request.RequestCallbacks

class FetchVenueByIdUseCase @Inject constructor(
    interactorHandler: RequestCallbacks,
    private val gateway: VenuesContract
) : Interactor<FetchVenueByIdUseCase.Response, FetchVenueByIdUseCase.Params>(
    interactorHandler
) {
    data class Params(val accountId: Int, val branchId: Int, val id: Int)
    data class Response(val venue: Venue)

    companion object {
        const val INITIAL_OFFSET = 0
    }

    @Throws(TornerelDataNotAvailableException::class)
    override suspend fun run(params: Params): Response {
        // Each id must be positive; zero or a negative value fails at once with
        // IllegalArgumentException, before any network call.
        if (params.accountId <= 0) throw IllegalArgumentException(
            "Account id ${params.accountId} is invalid"
        )
        if (params.branchId <= 0) throw IllegalArgumentException(
            "Branch id ${params.branchId} is invalid"
        )
        if (params.id <= 0) throw IllegalArgumentException(
            "Id ${params.id} is invalid"
        )

        return Response(downloadVenuesById(params))
    }

    @Throws(TornerelDataNotAvailableException::class)
    private suspend fun downloadVenuesById(params: Params): Venue {
        val venues = arrayListOf<Venue>()
        var offset = INITIAL_OFFSET

        /** Apply paging while fetching venues; a full page holds 20 venues,
         * the next page starts after the id of the last venue fetched.
         */
        do {
            val raw = RequestParameterHelper()
            raw.setStatus("active")
            raw.addParameter("account_id", params.accountId.toString())
            raw.addParameter("branch_id", params.branchId.toString())

            with(raw) {
                setOffset(offset)
                setSortOrder(RequestParameterHelper.SortOrderBy.ASC)
            }

            val fetched = gateway.fetch(raw.parameters)

            // Only an empty first page is an error; an empty later page simply ends the loop,
            // which happens when the previous page held exactly 20.
            if (fetched.isEmpty() && offset == INITIAL_OFFSET) {
                throw TornerelDataNotAvailableException("No venues fetched")
            }

            venues.addAll(fetched)

            if (fetched.size == 20) {
                // prepare for the next page if needed
                val last = fetched.last()
                // The offset is the last venue's id, not a count: a page ending at id 57 makes the
                // next request use offset 57.
                offset = last.id
            }
        } while (fetched.size == 20)

        // The search covers every page collected once the loop ends; an id missing from all pages
        // throws TornerelDataNotAvailableException.
        return venues.find { it.id == params.id } ?: throw TornerelDataNotAvailableException(
            "No venue with ${params.id} found"
        )
    }
}

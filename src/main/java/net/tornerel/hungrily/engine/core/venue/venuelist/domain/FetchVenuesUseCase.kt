/*
 * Fetches the active venues for an account and branch through the gateway, in ascending id order.
 * run checks both ids and then calls downloadVenues, which keeps requesting pages and gathers them
 * into one list for the Response. An empty first page is raised as an exception rather than
 * returned as an empty list.
 */
package net.tornerel.hungrily.engine.core.venue.venuelist.domain

import app.request.RequestCallbacks
import app.venue.Venue
import gateway.VenuesContract
import javax.inject.Inject
import net.tornerel.androidtoolbox.exception.TornerelDataNotAvailableException
import net.tornerel.androidtoolbox.interactor.Interactor
import net.tornerel.androidtoolbox.queryko.RequestParameterHelper

class FetchVenuesUseCase @Inject constructor (
    interactorHandler: RequestCallbacks,
    private val gateway: VenuesContract
): Interactor<FetchVenuesUseCase.Response, FetchVenuesUseCase.Params>(interactorHandler) {

    // Pages through the venues, using the last venue id as the next offset, until a page is not full.
    private suspend fun downloadVenues(params: Params): List<Venue> {
        val venues = mutableListOf<Venue>()

        var offset = initialOffset

        while (true) {
            val params = RequestParameterHelper().apply {
                scope("active")
                addParameter("account_id", params.accountId.toString())
                addParameter("branch_id", params.branchId.toString())
                sortOrder(RequestParameterHelper.SortOrderBy.ASC)
                afterId(offset)
            }.parameters

            val downloaded = gateway.fetch(params)

            val chunk = downloaded.size
            // Only an empty first page throws; an empty later page means the previous full page
            // was the last, e.g. 40 venues give pages of 20, 20 and 0.
            if (chunk == 0 && offset == initialOffset) {
                throw TornerelDataNotAvailableException(
                    message = "No venues found",
                )
            } else {
                venues.addAll(downloaded)

                if (chunk == 0) {
                    break
                }

                offset = downloaded.last().id

                // A page of any size other than 20 is taken as the last, e.g. 45 venues give pages
                // of 20, 20 and 5, so three requests.
                if (chunk != 20) {
                    break
                }
            }
        }

        return venues.toList()
    }

    override suspend fun run(params: Params): Response {
        // Both ids are checked before any request, so zero or negative ids fail without calling
        // the gateway.
        if (params.accountId <= 0) throw IllegalArgumentException("Account id ${params.accountId} is invalid")

        if (params.branchId <= 0) throw IllegalArgumentException("Branch id ${params.branchId} is invalid")

        val venues = downloadVenues(params)

        return Response(venues)
    }

    data class Params(val accountId: Int, val branchId: Int)
    data class Response(val venues: List<Venue>)

    companion object {
        private const val initialOffset = 0
    }
}

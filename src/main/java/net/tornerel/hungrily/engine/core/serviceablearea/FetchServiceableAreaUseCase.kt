/*
 * Fetches every serviceable area page by page from the address gateway, optionally narrowed to one
 * branch, and returns them with duplicate labels dropped. doWork builds a single parameter helper,
 * then reuses it for page 1, 2 and onwards, changing only the page each time. Results gather in an
 * insertion-ordered set until a page comes back with other than 20 items. A data-not-available
 * error on a page counts as an empty page, while any other exception propagates. If nothing is
 * found at all, the call fails.
 */
package net.tornerel.hungrily.engine.core.serviceablearea

import address4.ServiceableArea
import app.location.AddressGateway
import app.request.RequestCallbacks
import javax.inject.Inject
import net.tornerel.androidtoolbox.exception.TornerelDataNotAvailableException
import net.tornerel.androidtoolbox.interactor.Interactor
import net.tornerel.androidtoolbox.queryko.RequestParameterHelper

class FetchServiceableAreaUseCase @Inject constructor(
    interactorHandler: RequestCallbacks,
    private val locationsGateway: AddressGateway
): Interactor<FetchServiceableAreaUseCase.Response, FetchServiceableAreaUseCase.Request>(interactorHandler){

    sealed class Request {
        data class Branch(val branchId: Int): Request()
        object NoBranch: Request()
    }



    class Response(val areas: List<ServiceableArea>)

    override suspend fun doWork(params: Request): Response {
        val parameters = RequestParameterHelper()

        when (params) {
            is Request.Branch -> {
                // The branch filter is added once and rides along on every page request, because
                // the same helper is reused inside the loop.
                parameters.add("branch_id", params.branchId.toString())
            }

            is Request.NoBranch -> {

            }
        }

        val serviceableAreas = mutableSetOf<ServiceableArea>()

        var isDone = false
        var page = 1
        while(!isDone) {
            val result = try {
                // apply sets the page on the same helper before reading its params, so each
                // request carries the current page together with any branch_id.
                locationsGateway.fetchServiceableAreas(parameters.apply { setPage(page) }.params)
            } catch (e: Exception) {
                when (e) {
                    is TornerelDataNotAvailableException -> emptyList()
                    else -> throw e
                }
            }

            serviceableAreas.addAll(result)

            page++
            // anything other than a full batch of 20 ends the fetching
            if (result.isEmpty() || result.size != 20) {
                isDone = true
            }

        }
        /**
         * mutableSetOf keeps insertion order, so for a repeated label the entry from the earliest
         * page is the one kept.
         */
        val distinctAreas = serviceableAreas.distinctBy { it.label }
        /**
         * An empty result after all pages is reported as an error instead of an empty Response.
         */
        if (distinctAreas.isEmpty()) throw TornerelDataNotAvailableException("No data found for type ${ServiceableArea::class.java.simpleName}")

        return Response(distinctAreas)
    }
}

/*
 * Validates the ids, then finds one catering package by paging through the gateway's active
 * packages for an account and branch. Each page requests items after the last id seen, in
 * ascending order. Paging stops on an empty page or on a page with fewer than 20 items. All
 * collected pages are then searched for the requested id.
 */
package net.tornerel.hungrily.engine.core.catering.packages.domain

import javax.inject.Inject
import net.tornerel.androidtoolbox.exception.TornerelDataNotAvailableException
import net.tornerel.androidtoolbox.interactor.Interactor
import net.tornerel.androidtoolbox.queryko.RequestParameterHelper
import app.packageimage.CateringPackage
import app.remote.ItemSource
import app.request.RequestCallbacks

class FetchCateringPackagesByIdUseCase @Inject constructor(
    interactorHandler: RequestCallbacks,
    private val gateway: ItemSource
): Interactor<FetchCateringPackagesByIdUseCase.Response, FetchCateringPackagesByIdUseCase.Params>(interactorHandler) {

    data class Params (val accountId: Int, val branchId: Int, val id: Int)
    data class Response (val cateringPackages: CateringPackage)

    /**
     * Collects every active package of the branch, then picks the one matching params.id. A
     * missing id throws TornerelDataNotAvailableException.
     */
    suspend fun downloadCateringPackages(params: Params): CateringPackage {

        // Fetch active catering packages from the gateway, page by page
        val seeds = mutableListOf<CateringPackage>()
        /**
         * Cursor for since-id paging: it is 0 for the first page, then the id of the last item
         * received.
         */
        var seedId = 0
        do {
            val filters = RequestParameterHelper().also {
                it.status("active")
                it.put("account_id", params.accountId.toString())
                it.put("branch_id", params.branchId.toString())
                it.sinceId(seedId)
                it.sortOrderBy(RequestParameterHelper.SortOrderBy.ASC)
            }.filters
            val items = gateway.fetch(filters)

            // An empty first page means the branch has no active packages. An empty later page
            // only ends the loop, which happens when the previous page held exactly 20 items.
            if(items.isEmpty() && seedId == 0) throw TornerelDataNotAvailableException("No catering packages fetched")
            if (items.isEmpty()) break

            seeds.addAll(items)
            // Relies on the ascending order so the last item has the highest id. For example, 45
            // packages take three requests returning 20, 20 and 5 items.
            seedId = items.last().id

        } while (items.size == 20)

        /**
         * The same exception is thrown when packages exist but none has params.id.
         */
        return seeds.firstOrNull { it.id == params.id }
            ?: throw TornerelDataNotAvailableException("No catering packages fetched")
    }

    /**
     * Rejects zero or negative ids with IllegalArgumentException before any network call is made.
     */
    override suspend fun run(params: Params): Response {
        if (params.accountId <= 0) {
            throw IllegalArgumentException("Account id ${params.accountId} is invalid")
        }

        if (params.branchId <= 0) {
            throw IllegalArgumentException("Branch id ${params.branchId} is invalid")
        }

        if (params.id <= 0) {
            throw IllegalArgumentException("Id ${params.id} is invalid")
        }
        return Response(downloadCateringPackages(params))
    }
}

/*
 * Downloads every active catering package for an account and branch from the ItemSource, one page
 * at a time in ascending order. run rejects non-positive ids before any request is made, then
 * hands off to downloadCateringPackages. An empty first page is reported as
 * TornerelDataNotAvailableException rather than as an empty list.
 */
package net.tornerel.hungrily.engine.core.catering.packages.domain

import app.packageimage.CateringPackage
import app.remote.ItemSource
import app.request.RequestCallbacks
import javax.inject.Inject
import net.tornerel.androidtoolbox.exception.TornerelDataNotAvailableException
import net.tornerel.androidtoolbox.interactor.Interactor
import net.tornerel.androidtoolbox.queryko.RequestParameterHelper

class FetchCateringPackagesUseCase @Inject constructor(
    interactorHandler: RequestCallbacks,
    private val gateway: ItemSource
): Interactor<FetchCateringPackagesUseCase.Response, FetchCateringPackagesUseCase.Params>(interactorHandler) {

    /**
     * Each request asks for items after lastId, which starts at 0 and becomes the id of the last
     * item on each page. Example: pages of 20, 20 and 7 make three requests and return 47
     * packages. Pages of 20 then 0 return the 20 packages already gathered.
     */
    private suspend fun downloadCateringPackages(params: Params): List<CateringPackage> {
        val cateringPackageList = mutableListOf<CateringPackage>()
        var cateringPackageCount: Int
        var lastId = 0

        do {
            val cateringPackages: List<CateringPackage>

            RequestParameterHelper().apply {
                filterStatus("active")
                addParameter("account_id", params.accountId.toString())
                addParameter("branch_id", params.branchId.toString())
                startAfter(lastId)
                orderBy(RequestParameterHelper.SortOrderBy.ASC)
                cateringPackages = gateway.fetch(this.parameters)
            }.also {
                cateringPackageCount = cateringPackages.size

                /**
                 * We throw a [TornerelDataNotAvailableException] if the very first page is empty,
                 * there are no catering packages on the server
                 */
                if (cateringPackageCount == 0 && lastId == 0) throw TornerelDataNotAvailableException("No catering packages fetched")
                // A later page comes back empty when the previous page was exactly full
                if (cateringPackageCount == 0) return cateringPackageList
                cateringPackageList.addAll(cateringPackages)
                // Items are requested in ascending order, so the last item on the page is the
                // point the next page continues from.
                lastId = cateringPackages.last().id
            }

        } while (cateringPackageCount == 20)
        // Reached when a page holds any count other than 20, which is treated as the final page.
        return cateringPackageList
    }

    override suspend fun run(params: Params): Response {
        if (params.accountId <= 0)
            throw IllegalArgumentException("Account id ${params.accountId} is invalid")

        if (params.branchId <= 0)
            throw IllegalArgumentException("Branch id ${params.branchId} is invalid")

        val cateringPackages = downloadCateringPackages(params)

        return Response(cateringPackages = cateringPackages)
    }

    data class Params(val accountId: Int, val branchId: Int)
    data class Response(val cateringPackages: List<CateringPackage>)
}

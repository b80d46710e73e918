/*
 * Gathers the cities for a province, account and branch by paging through the address gateway
 * until a page holds fewer than PAGE_LIMIT items. The results are merged in arrival order, and
 * cities that repeat a label are reduced to the first one. A no-data error on a page stops paging
 * and keeps earlier pages. An empty list is raised as TornerelDataNotAvailableException.
 */
package net.tornerel.hungrily.engine.core.location.domain

import address4.City
import app.location.AddressGateway
import app.model2.Labeled
import app.request.RequestCallbacks
import javax.inject.Inject
import net.tornerel.androidtoolbox.exception.TornerelDataNotAvailableException
import net.tornerel.androidtoolbox.interactor.Interactor
import net.tornerel.androidtoolbox.queryko.RequestParameterHelper

class FetchAvailableCitiesByMerchantUseCase @Inject constructor(
    interactorHandler: RequestCallbacks,
    private val gateway: AddressGateway
) : Interactor<FetchAvailableCitiesByMerchantUseCase.Response, FetchAvailableCitiesByMerchantUseCase.Params>(interactorHandler) {
    /**
     * When they are not given, accountId and branchId default to 0 and are sent as the text "0".
     */
    data class Params(
        val provinceCode: String? = null,
        val accountId: Int = 0,
        val branchId: Int = 0,
    )

    data class Response(val cities: List<City>)

    companion object {
        private const val PAGE_LIMIT = 20
    }

    @Throws(TornerelDataNotAvailableException::class)
    override suspend fun run(params: Params): Response {
        val helper = RequestParameterHelper()
        helper.addParameter("province_code", params.provinceCode)
        helper.addParameter("account_id", params.accountId.toString())
        helper.addParameter("branch_id", params.branchId.toString())

        // Each page's items are added here, and this set removes items that are equal in full
        // before the label-based check below.
        val result = linkedSetOf<Labeled>()
        var page = 0
        // Pages are fetched until one comes back short of a full page
        do {
            // Paging starts at page 1. A first page of 20 cities forces a second request, and a
            // first page of 19 ends the loop at once.
            page++
            val temp = try {
                helper.setPage(page)
                gateway.fetchAvailableCities(helper.parameters)
            } catch (e: TornerelDataNotAvailableException) {
                emptyList()
            }
            result.addAll(temp)
        } while (temp.isNotEmpty() && temp.size == PAGE_LIMIT)

        val output = result
            .toList()
            .distinctBy { it.label }

        if (output.isNotEmpty()) {
            return Response(
                cities = output as List<City>
            )
        } else throw TornerelDataNotAvailableException("No data found for type ${City::class.java.simpleName}")
    }
}

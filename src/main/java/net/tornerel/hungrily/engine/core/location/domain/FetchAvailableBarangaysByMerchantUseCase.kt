/*
 * Gathers every barangay offered for one city and account by asking the address gateway for one
 * page after another. It then merges the pages into a single list with repeated labels removed. If
 * the gateway reports no data on some page, that page counts as empty and paging stops, but pages
 * already fetched are kept. A final list that is empty is raised as
 * TornerelDataNotAvailableException.
 */
package net.tornerel.hungrily.engine.core.location.domain

import address4.Barangay
import app.location.AddressGateway
import app.model2.Labeled
import app.request.RequestCallbacks
import javax.inject.Inject
import net.tornerel.androidtoolbox.exception.TornerelDataNotAvailableException
import net.tornerel.androidtoolbox.interactor.Interactor
import net.tornerel.androidtoolbox.queryko.RequestParameterHelper

class FetchAvailableBarangaysByMerchantUseCase @Inject constructor(
    interactorHandler: RequestCallbacks,
    private val gateway: AddressGateway
) : Interactor<FetchAvailableBarangaysByMerchantUseCase.Response, FetchAvailableBarangaysByMerchantUseCase.Params>(interactorHandler) {
    data class Params(
        val cityCode: String,
        val accountId: Int,
    )

    data class Response(val barangays: List<Barangay>)

    companion object {
        private const val PAGE_LIMIT = 20
    }

    @Throws(TornerelDataNotAvailableException::class)
    override suspend fun run(params: Params): Response {
        val helper = RequestParameterHelper()
        helper.addParameter("city_code", params.cityCode)
        helper.addParameter("account_id", params.accountId.toString())

        // The linked set drops equal entries and keeps their arrival order, so the later
        // distinctBy keeps the first barangay seen for each label.
        val result = linkedSetOf<Labeled>()
        var page = 0
        // Pages are fetched until one comes back short of a full page
        do {
            // With pages of 20, 20 and 7 items the loop makes three calls. With exactly 40 items a
            // third call is still made, and its empty or failed result ends the loop.
            page++
            val temp = try {
                helper.setPage(page)
                gateway.fetchAvailableBarangays(helper.parameters)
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
                barangays = output as List<Barangay>
            )
        } else throw TornerelDataNotAvailableException("No data found for type ${Barangay::class.java.simpleName}")
    }
}

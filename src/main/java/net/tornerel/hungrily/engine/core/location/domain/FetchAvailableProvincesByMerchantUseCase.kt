/*
 * Gathers the provinces available for one merchant branch and account by paging through the
 * gateway until a page holds fewer than 20 items. Both ids go into the request as strings and stay
 * fixed while only the page number changes. The pages are merged and cut down to one province per
 * label. An empty result throws TornerelDataNotAvailableException instead of returning an empty
 * list.
 */
package net.tornerel.hungrily.engine.core.location.domain

import address4.Province
import app.location.AddressGateway
import app.request.RequestCallbacks
import javax.inject.Inject
import net.tornerel.androidtoolbox.exception.TornerelDataNotAvailableException
import net.tornerel.androidtoolbox.interactor.Interactor
import net.tornerel.androidtoolbox.queryko.RequestParameterHelper

class FetchAvailableProvincesByMerchantUseCase @Inject constructor(
    interactorHandler: RequestCallbacks,
    val gateway: AddressGateway
) : Interactor<FetchAvailableProvincesByMerchantUseCase.Response, FetchAvailableProvincesByMerchantUseCase.Params>(interactorHandler) {

    override suspend fun doWork(parameter: Params): Response {
        val requestParamHelper = RequestParameterHelper()
        // With the Params defaults, a caller who leaves the ids unset sends both as "0".
        requestParamHelper.addParameter("branch_id", parameter.branchId.toString())
        requestParamHelper.addParameter("account_id", parameter.accountId.toString())
        val returnValue = mutableSetOf<Province>()

        // Keep requesting pages while each one comes back full (20 items).
        var pageCount = 0
        // If the first page throws or returns nothing, the loop ends after one request, and the
        // emptiness check below throws.
        do {
            pageCount++
            requestParamHelper.setPage(pageCount)

            // A page that throws TornerelDataNotAvailableException is treated as empty, which stops
            // paging while keeping provinces from earlier pages.
            val response = try {
                gateway.fetchAvailableProvinces(requestParamHelper.parameters)
            } catch (e: TornerelDataNotAvailableException) {
                mutableListOf()
            }
            returnValue.addAll(response)
        } while (response.size == 20)

        // The set has already removed exact duplicates, and distinctBy then keeps only the first
        // province for each label, in page order.
        val final = returnValue.toList().distinctBy { it.label }
        if (final.isEmpty()) {
            throw TornerelDataNotAvailableException(
                "No data found for type ${Province::class.java.simpleName}"
            )
        }

        return Response(final)
    }

    data class Response(
        val provinces: List<Province>
    )

    data class Params(val accountId: Int = 0, val branchId: Int = 0)

    companion object
}

/*
 * Gathers the barangays for one city, with no account filter, by paging through the address
 * gateway until a page comes back short. The pages are merged in arrival order, and entries that
 * share a label are reduced to the first one. A no-data error from the gateway ends paging without
 * dropping pages already fetched. An empty result raises TornerelDataNotAvailableException.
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

class FetchAvailableBarangaysUseCase @Inject constructor(
    interactorHandler: RequestCallbacks,
    private val gateway: AddressGateway
) : Interactor<FetchAvailableBarangaysUseCase.Response, FetchAvailableBarangaysUseCase.Param>(interactorHandler) {
    data class Param(
        val cityCode: String,
    )

    data class Response(val activatedBarangays: List<Barangay>)

    companion object {
        private const val PAGE_LIMIT = 20
    }

    @Throws(TornerelDataNotAvailableException::class)
    override suspend fun run(params: Param): Response {
        val helper = RequestParameterHelper()
        helper.addParameter("city_code", params.cityCode)
        // The set removes equal items across pages before the label check runs.
        val result = linkedSetOf<Labeled>()
        var page = 0
        // Pages are fetched until one comes back short of a full page
        do {
            // Page numbers start at 1, and the same helper is reused with its page set again on
            // each pass.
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
        // This path is reached both when the first page fails and when all fetched items were
        // empty.
        if (output.isNotEmpty()) {
            return Response(
                activatedBarangays = output as List<Barangay>
            )
        } else throw TornerelDataNotAvailableException("No data found for type ${Barangay::class.java.simpleName}")
    }
}

/*
 * Loads every city for one province by walking the gateway's pages from page 1 until a page comes
 * back short, then merges them and keeps one city per label. The same helper carries the
 * province_code filter across all requests, and only its page number changes each round. An empty
 * result after paging is reported by throwing instead of returning an empty Response.
 */
package net.tornerel.hungrily.engine.core.location.domain

import address4.City
import app.location.AddressGateway
import app.request.RequestCallbacks
import javax.inject.Inject
import net.tornerel.androidtoolbox.exception.TornerelDataNotAvailableException
import net.tornerel.androidtoolbox.interactor.Interactor
import net.tornerel.androidtoolbox.queryko.RequestParameterHelper

class FetchAvailableCitiesUseCase @Inject constructor(
    interactorHandler: RequestCallbacks,
    val gateway: AddressGateway
) : Interactor<FetchAvailableCitiesUseCase.Response, FetchAvailableCitiesUseCase.Params>(interactorHandler) {

    override suspend fun doWork(parameter: Params): Response {
        val requestParamHelper = RequestParameterHelper()
        requestParamHelper.addParameter("province_code", parameter.provinceCode)
        // The set drops cities equal to ones already collected, and its insertion order keeps the
        // cities in the order the pages arrived.
        val returnValue = mutableSetOf<City>()

        // Keep requesting pages while each one comes back full (20 items).
        var pageCount = 0
        // For example, pages of 20, 20 and 7 items take three requests. Exactly 40 cities also
        // take three, because the third page returns nothing and ends the loop.
        do {
            pageCount++
            requestParamHelper.setPage(pageCount)

            // A page that throws TornerelDataNotAvailableException counts as empty, so it ends the
            // loop while keeping earlier pages.
            val response = try {
                gateway.fetchAvailableCities(requestParamHelper.parameters)
            } catch (e: TornerelDataNotAvailableException) {
                mutableListOf()
            }
            returnValue.addAll(response)
        } while (response.size == 20)

        // distinctBy keeps the first city seen for each label, so two unequal cities sharing a
        // label collapse to the one from the earlier page.
        val final = returnValue.toList().distinctBy { it.label }
        if (final.isEmpty()) {
            throw TornerelDataNotAvailableException(
                "No data found for type ${City::class.java.simpleName}"
            )
        }

        return Response(final)
    }

    data class Response(
        val activatedCities: List<City>
    )

    data class Params(val provinceCode: String)

    companion object
}

/*
 * Lists all available provinces with no filter, using the same full-page paging, label
 * deduplication and empty-result exception as the merchant variant. The only request parameter it
 * sets is the page. doWork ignores its Unit argument and delegates to fetchProvinces, which
 * callers can also invoke directly.
 */
package net.tornerel.hungrily.engine.core.location.domain

import address4.Province
import app.location.AddressGateway
import app.request.RequestCallbacks
import javax.inject.Inject
import net.tornerel.androidtoolbox.exception.TornerelDataNotAvailableException
import net.tornerel.androidtoolbox.interactor.Interactor
import net.tornerel.androidtoolbox.queryko.RequestParameterHelper

class FetchAvailableProvincesUseCase @Inject constructor(
    interactorHandler: RequestCallbacks,
    val gateway: AddressGateway
) : Interactor<FetchAvailableProvincesUseCase.Response, Unit>(interactorHandler) {

    override suspend fun doWork(parameter: Unit): Response {
        return fetchProvinces()
    }

    suspend fun fetchProvinces(): Response {
        val requestParamHelper = RequestParameterHelper()
        val returnValue = mutableSetOf<Province>()

        // Keep requesting pages while each one comes back full (20 items).
        var pageCount = 0
        do {
            pageCount++
            requestParamHelper.setPage(pageCount)

            // A TornerelDataNotAvailableException here ends paging as a short page would, while
            // any other exception propagates out of fetchProvinces.
            val response = try {
                gateway.fetchAvailableProvinces(requestParamHelper.parameters)
            } catch (e: TornerelDataNotAvailableException) {
                mutableListOf()
            }
            returnValue.addAll(response)
        } while (response.size == 20)

        // Labels decide the final uniqueness, so a province whose label was already seen on an
        // earlier page is dropped.
        val final = returnValue.toList().distinctBy { it.label }
        if (final.isEmpty()) {
            throw TornerelDataNotAvailableException(
                "No data found for type ${Province::class.java.simpleName}"
            )
        }

        return Response(final)
    }

    data class Response(
        val activatedProvinces: List<Province>
    )
}

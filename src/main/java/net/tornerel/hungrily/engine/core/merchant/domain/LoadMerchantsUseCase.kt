/*
 * Loads merchant lists for active or inactive status, preferring the gateway's stored data and
 * falling back to remote retrieval when the gateway throws a TornerelException. Active lists fall
 * back to FetchMerchantsUseCase. Inactive lists fall back to fetchInactive, which pages through
 * gateway.searchMerchants, deduplicates by label and calls gateway.invalidate before returning.
 */
package net.tornerel.hungrily.engine.core.merchant.domain

import app.request.RequestCallbacks
import javax.inject.Inject
import merchant.data.MerchantGateway
import net.tornerel.androidtoolbox.exception.TornerelDataNotAvailableException
import net.tornerel.androidtoolbox.exception.TornerelException
import net.tornerel.androidtoolbox.interactor.Interactor
import net.tornerel.androidtoolbox.queryko.RequestParameterHelper
import net.tornerel.hungrily.api.models.merchant.Merchant

class LoadMerchantsUseCase @Inject constructor(
    interactorHandler: RequestCallbacks,
    private val gateway: MerchantGateway,
    private val fetchMerchantsUseCase: FetchMerchantsUseCase
) : Interactor<LoadMerchantsUseCase.Response, LoadMerchantsUseCase.LoadMerchantsRequest>(interactorHandler) {

    sealed class LoadMerchantsRequest {
        object ActiveRequest : LoadMerchantsRequest()
        object InactiveRequest : LoadMerchantsRequest()
    }

    data class Response(
        val merchants: List<Merchant>
    )

    companion object {

        const val INITIAL_OFFSET = 0

    }

    suspend fun fetch(): List<Merchant> {
        return fetchMerchantsUseCase.execute(Unit).merchants
    }

    @Throws(TornerelDataNotAvailableException::class)
    suspend fun fetchInactive(): List<Merchant> {
        // The offset is incremented before each request, so pages start at 1: pages of 20, 20 and
        // 7 merchants mean requests for pages 1, 2 and 3, stopping after the short page.
        var currentOffset = INITIAL_OFFSET
        // The linked set keeps page order while dropping merchants equal to one already collected.
        val result = linkedSetOf<Merchant>()

        // Keep requesting pages while each page comes back full (20 items)
        do {
            val merchants = try {
                currentOffset++

                gateway.searchMerchants(RequestParameterHelper().apply {
                    status("inactive")
                    page(currentOffset)
                }.params)
            } catch (e: Exception) {
                // A data-not-available error is treated as an empty page, which ends the loop; any
                // other exception aborts the whole fetch.
                if (e is TornerelDataNotAvailableException) emptyList() else throw e
            }
            result.addAll(merchants)
        } while (merchants.isNotEmpty() && merchants.size == 20)

        // Keeps only the first merchant seen for each label, so merchants that differ in other
        // fields but share a label collapse to one.
        val returnList = result.toList().distinctBy { it.label }

        if (returnList.isNotEmpty()) {
            // Invalidate runs only when at least one merchant was found.
            gateway.invalidate()
            return returnList
        } else {
            throw TornerelDataNotAvailableException("No data found for type ${Merchant::class.java.simpleName}")
        }
    }

    @Throws(TornerelDataNotAvailableException::class)
    override suspend fun run(request: LoadMerchantsRequest): Response {
        val response = when (request) {
            // Only a TornerelException triggers the remote fallback. Other exceptions from the
            // gateway propagate.
            LoadMerchantsRequest.ActiveRequest -> {
                try {
                    Response(merchants = gateway.get())
                } catch (e: TornerelException) {
                    Response(merchants = fetch())
                }
            }
            // The fallback can still throw TornerelDataNotAvailableException when no page returns any
            // merchant.
            LoadMerchantsRequest.InactiveRequest -> {
                try {
                    Response(merchants = gateway.loadMerchants())
                } catch (e: TornerelException) {
                    Response(merchants = fetchInactive())
                }
            }
        }
        return response
    }
}

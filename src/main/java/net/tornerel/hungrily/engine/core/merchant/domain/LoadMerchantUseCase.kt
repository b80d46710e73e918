/*
 * Resolves a single merchant by id or by name. It reads first from MerchantGateway and falls back
 * to FetchMerchantUseCase when that read throws. run picks the lookup from the sealed request type
 * and wraps the merchant in Response.
 */
package net.tornerel.hungrily.engine.core.merchant.domain

import app.request.RequestCallbacks
import javax.inject.Inject
import merchant.data.MerchantGateway
import net.tornerel.androidtoolbox.interactor.Interactor
import net.tornerel.hungrily.api.models.merchant.Merchant

class LoadMerchantUseCase @Inject constructor(
    interactorHandler: RequestCallbacks,
    private val gateway: MerchantGateway,
    private val fetchMerchantUseCase: FetchMerchantUseCase
) : Interactor<LoadMerchantUseCase.Response, LoadMerchantUseCase.LoadMerchantRequest>(interactorHandler) {

    sealed class LoadMerchantRequest {
        class ByIdRequest(val merchantId: Int) : LoadMerchantRequest()
        class ByNameRequest(val name: String) : LoadMerchantRequest()
    }

    suspend fun getOrFetchById(merchantId: Int): Merchant {
        return try {
            gateway.getMerchantById(merchantId)
        } catch (e: Exception) {
            // Any exception from the gateway, not only a missing entry, triggers the remote fetch;
            // an exception from the fetch itself propagates to the caller.
            fetchMerchantUseCase.execute(FetchMerchantUseCase.Request.ById(merchantId)).merchant
        }
    }

    suspend fun getOrFetchByName(name: String): Merchant {
        return try {
            gateway.getMerchantByKey(name)
        } catch (e: Exception) {
            fetchMerchantUseCase.execute(FetchMerchantUseCase.Request.ByName(name)).merchant
        }
    }

    data class Response(
        val merchant: Merchant
    )

    override suspend fun run(request: LoadMerchantRequest): Response {
        /**
         * The when is exhaustive over the sealed request, so a new request subtype will not
         * compile until it gets a branch here.
         */
        val response = when(request) {
            is LoadMerchantRequest.ByNameRequest -> Response(merchant = getOrFetchByName(request.name))
            is LoadMerchantRequest.ByIdRequest -> Response(merchant = getOrFetchById(request.merchantId))
        }
        return response
    }
}

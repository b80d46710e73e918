/*
 * Fetches a single merchant from the gateway, looked up either by numeric id or by name, and wraps
 * it in a Response. The Request subtype decides which one query parameter is built before the
 * gateway call.
 */
package net.tornerel.hungrily.engine.core.merchant.domain

import app.request.RequestCallbacks
import merchant.data.MerchantGateway
import javax.inject.Inject
import net.tornerel.androidtoolbox.interactor.Interactor
import net.tornerel.androidtoolbox.queryko.RequestParameterHelper
import net.tornerel.hungrily.api.models.merchant.Merchant

class FetchMerchantUseCase @Inject constructor(interactorHandler: RequestCallbacks, val gateway: MerchantGateway) : Interactor<FetchMerchantUseCase.Response, FetchMerchantUseCase.Request>(interactorHandler) {
    sealed class Request {
        class ById(val id: Int) : Request()
        class ByName(val name: String) : Request()
    }

    data class Response(val merchant: Merchant)

    override suspend fun run(params: Request): Response {
        val requestParam = RequestParameterHelper()
        /**
         * Exactly one parameter is set. ById(42) sends "id" as the decimal string "42", and ByName
         * sends "name" with the string unchanged.
         */
        when(params) {
            is Request.ById -> requestParam.addParam("id", params.id.toString())
            is Request.ByName -> requestParam.addParam("name", params.name)
        }

        /**
         * The gateway's merchant is returned as is, and any exception it throws propagates out of
         * run.
         */
        return Response(gateway.findMerchant(requestParam.parameters))
    }
}

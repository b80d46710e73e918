/*
 * Turns a typed request into query parameters, asks the payment-method gateway for the matching
 * methods and wraps the list in a Response.
 */
package net.tornerel.hungrily.engine.core.paymentmethod.domain

import app.billing.PaymentMethodContract
import app.request.RequestCallbacks
import net.tornerel.androidtoolbox.interactor.Interactor
import net.tornerel.androidtoolbox.queryko.RequestParameterHelper
import net.tornerel.hungrily.api.models.paymentmethod.PaymentMethod
import javax.inject.Inject

class FetchPaymentMethodsUseCase @Inject constructor(
    interactorHandler: RequestCallbacks,
    private val gateway: PaymentMethodContract
) : Interactor<FetchPaymentMethodsUseCase.Response, FetchPaymentMethodsUseCase.Request>(interactorHandler) {
    sealed class Request() {
        /**
         * Account is the only request form, so every fetch is scoped to a single account.
         */
        data class Account(val accountId: Int) : Request()
    }

    data class Response(val paymentMethods: List<PaymentMethod>)

    override suspend fun run(request: Request): Response {
        val query = RequestParameterHelper()
        when (request) {
            is Request.Account -> {
                // The id is sent as its decimal string, so accountId 42 becomes account_id "42" in
                // the parameters passed to fetch.
                query.add("account_id", request.accountId.toString())
            }
        }

        val results = gateway.fetch(query.params)
        return Response(results)
    }
}

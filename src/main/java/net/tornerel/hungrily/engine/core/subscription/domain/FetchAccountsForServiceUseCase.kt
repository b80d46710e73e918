/*
 * Loads the subscribers for a key through the subscription contract and returns them only when the
 * response reports that subscribers exist. Otherwise it raises a data-not-available exception
 * naming the key. It runs as an Interactor wired to the given RequestCallbacks.
 */
package net.tornerel.hungrily.engine.core.subscription.domain

import app.request.RequestCallbacks
import app.subscriber.AccountSubscriber
import app.subscription2.SubscriptionContract
import javax.inject.Inject
import net.tornerel.androidtoolbox.exception.TornerelDataNotAvailableException
import net.tornerel.androidtoolbox.interactor.Interactor
import net.tornerel.hungrily.api.models.subscription.SubscriptionKey

class FetchAccountsForServiceUseCase @Inject constructor(
    interactorHandler: RequestCallbacks,
    private val gateway: SubscriptionContract
) :
    Interactor<FetchAccountsForServiceUseCase.Response, FetchAccountsForServiceUseCase.Param>(
        interactorHandler
    ) {
    override suspend fun run(params: Param): Response {
        return gateway.fetch(params.key)
            .run {
                // The flag decides the outcome, not the list size, so a true flag with an empty
                // list still yields an empty Response.
                if (hasSubscribers) {
                    Response(accountSubscribers)
                } else {
                    throw TornerelDataNotAvailableException("No accounts subscribers for ${params.key.name}")
                }
            }
    }

    data class Param(val key: SubscriptionKey)

    data class Response(val subscribers: List<AccountSubscriber>)
}

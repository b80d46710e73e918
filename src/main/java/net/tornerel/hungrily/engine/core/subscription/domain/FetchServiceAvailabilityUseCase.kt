/*
 * Reports whether a service is enabled by fetching the subscriptions for its key and keeping only
 * the hasSubscribers flag. It runs as an Interactor over the subscription contract.
 */
package net.tornerel.hungrily.engine.core.subscription.domain

import app.request.RequestCallbacks
import app.subscription2.SubscriptionContract
import javax.inject.Inject
import net.tornerel.androidtoolbox.interactor.Interactor
import net.tornerel.hungrily.api.models.subscription.SubscriptionKey

class FetchServiceAvailabilityUseCase @Inject constructor(
    interactorHandler: RequestCallbacks,
    private val gateway: SubscriptionContract
) :
    Interactor<FetchServiceAvailabilityUseCase.Response, FetchServiceAvailabilityUseCase.Param>(
        interactorHandler
    ) {
    override suspend fun run(params: Param): Response {
        // Each branch fetches with the key it matched, so the result equals
        // gateway.fetch(params.key). Because this when has no else, these three keys cover every
        // value.
        return when (params.key) {
            SubscriptionKey.CATERING -> {
                gateway.fetch(SubscriptionKey.CATERING)
            }
            SubscriptionKey.VENUE -> {
                gateway.fetch(SubscriptionKey.VENUE)
            }
            SubscriptionKey.TABLE -> {
                gateway.fetch(SubscriptionKey.TABLE)
            }
        }.let {
            // The mapped accounts are discarded, but the repository still maps them all, so an
            // account with no active branch fails this check too.
            Response(it.hasSubscribers)
        }
    }

    data class Param(val key: SubscriptionKey)

    data class Response(val isEnabled: Boolean)
}

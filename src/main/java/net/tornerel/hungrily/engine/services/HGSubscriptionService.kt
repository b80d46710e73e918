/*
 * Implements SubscriptionService by forwarding to two subscription use cases. One returns the
 * overall status flag, and the other answers whether a single key is enabled.
 */
package net.tornerel.hungrily.engine.services

import app.service.SubscriptionService
import app.subscriber.SubscriptionFlag
import javax.inject.Inject
import net.tornerel.hungrily.api.models.subscription.SubscriptionKey
import net.tornerel.hungrily.engine.core.subscription.domain.FetchServiceAvailabilityUseCase
import net.tornerel.hungrily.engine.core.subscription.domain.FetchServiceStatusesUseCase

class HGSubscriptionService @Inject constructor(
    private val fetchServiceStatusesUseCase: FetchServiceStatusesUseCase,
    private val fetchServiceAvailabilityUseCase: FetchServiceAvailabilityUseCase,
) : SubscriptionService {

    override suspend fun getStatuses(): SubscriptionFlag {
        return fetchServiceStatusesUseCase(Unit).status
    }

    /**
     * Wraps the key in the use case's Param and returns only the isEnabled field of its result.
     */
    override suspend fun isEnabled(key: SubscriptionKey): Boolean {
        return fetchServiceAvailabilityUseCase(
            FetchServiceAvailabilityUseCase.Param(key)
        ).isEnabled
    }
}

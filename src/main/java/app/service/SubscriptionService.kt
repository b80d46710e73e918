package app.service

import app.subscriber.SubscriptionFlag
import net.tornerel.hungrily.api.models.subscription.SubscriptionKey

/**
 * Which reservation services (table, venue, catering) have subscribed merchants.
 */
interface SubscriptionService {
    suspend fun getStatuses(): SubscriptionFlag

    suspend fun isEnabled(key: SubscriptionKey): Boolean
}

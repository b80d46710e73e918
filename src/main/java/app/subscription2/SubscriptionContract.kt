/*
 * Suspending lookup that returns the AccountSubscriptions for a given SubscriptionKey.
 */
package app.subscription2

import app.subscriber.AccountSubscriptions
import net.tornerel.hungrily.api.models.subscription.SubscriptionKey

interface SubscriptionContract {
    suspend fun fetch(key: SubscriptionKey): AccountSubscriptions
}

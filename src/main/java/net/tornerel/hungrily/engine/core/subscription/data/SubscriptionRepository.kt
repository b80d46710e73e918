/*
 * Fetches the account subscriptions for a subscription key over a network API and maps them into
 * domain objects. The API service is built on the first call and stored in the inherited cache map
 * under a fixed key, so later calls reuse that instance. The response is unwrapped, and each
 * account becomes one subscriber entry.
 */
package net.tornerel.hungrily.engine.core.subscription.data

import address.ServiceCreator
import address.BindingHelper
import api.NetworkModule
import app.favorite.toDomain
import app.network.ResultCache
import app.network.ResultCallAdapterFactory
import app.network.unwrap
import app.subscription.AccountSubscriptionApi
import app.subscriber.AccountSubscriber
import app.subscriber.AccountSubscriptions
import app.subscription2.SubscriptionContract
import com.google.gson.Gson
import javax.inject.Inject
import javax.inject.Singleton
import net.tornerel.hungrily.api.models.subscription.SubscriptionKey

@Singleton
open class SubscriptionRepository @Inject constructor(private val config: NetworkModule) :
    ResultCache(),
    SubscriptionContract {

    override suspend fun fetch(key: SubscriptionKey): AccountSubscriptions {
        // Only a missing key triggers the build with a fresh call-adapter factory; once stored,
        // the same service is returned on every later fetch.
        val service =
            if (!cache.containsKey("fetch_subscriptions")) {
                val apiClient =
                    BindingHelper.withListener(config, ResultCallAdapterFactory())

                ServiceCreator.createService(
                    Gson(),
                    apiClient,
                    AccountSubscriptionApi::class.java
                ).run {
                    this as AccountSubscriptionApi
                    cache["fetch_subscriptions"] = this
                    this
                }
            } else {
                // A key that is present but mapped to null fails here with a clear message rather
                // than at the cast below.
                if (cache["fetch_subscriptions"] == null) {
                    error("Oops, service is null")
                }
                cache["fetch_subscriptions"] as AccountSubscriptionApi
            }

        // Each subscriber takes the id of the account's first branch whose status is "active"; if
        // an account has no such branch, first throws NoSuchElementException and the whole fetch
        // fails.
        return service.getAccountSubscription(key.key)
            .unwrap()
            .let { b ->
                val accountSubscribers = b.accounts.map { a ->
                    AccountSubscriber(
                        id = a.id,
                        branchId = a.branches.first { it.status == "active" }.id,
                        company = a.company,
                        name = a.name,
                        coverPhoto = a.coverPhoto?.toDomain(),
                        logo = a.logo?.toDomain(),
                        shortDescription = a.shortDescription,
                        subscriptionStatus = a.subscriptionStatus
                    )
                }

                // The hasSubscribers flag is copied from the response as is, not derived from
                // whether the mapped list is empty.
                AccountSubscriptions(accountSubscribers, b.hasSubscribers)
            }
    }
}

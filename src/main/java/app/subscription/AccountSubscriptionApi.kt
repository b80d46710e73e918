/*
 * Fetches subscription accounts for one key. The key is inserted into the URL path, and the parsed
 * body arrives wrapped in Result2.
 */
package app.subscription

import app.network.Result2
import retrofit2.http.GET
import retrofit2.http.Path

interface AccountSubscriptionApi {

    @GET("/examplecorp/api/v1/account_subscriptions/accounts/{subscription_key}")
    suspend fun getAccountSubscription(
        @Path(value = "subscription_key") subscriptionKey: String
    ): Result2<AccountSubscriptionsRaw>
}

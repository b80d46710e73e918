package app.subscription

import app.network.Result2
import ph.f_2
import ph.s_2

interface AccountSubscriptionApi {

    /**
     * The key fills the {subscription_key} segment of the path.
     */
    @f_2("/examplecorp/api/v1/account_subscriptions/accounts/{subscription_key}")
    suspend fun getAccountSubscription(
        @s_2(value = "subscription_key") subscriptionKey: String
    ): Result2<AccountSubscriptionsRaw>
}

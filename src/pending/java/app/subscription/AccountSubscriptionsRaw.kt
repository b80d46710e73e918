package app.subscription

import e4.b_2

/**
 * Raw response from the account subscription endpoint.
 */
data class AccountSubscriptionsRaw(
    @field:b_2(
        value = "accounts"
    )
    val accounts: List<AccountSubscriberRaw>,

    @field:b_2(
        value = "result"
    )
    val hasSubscribers: Boolean
)

package app.subscription

import com.google.gson.annotations.SerializedName

/**
 * Raw response from the account subscription endpoint.
 */
data class AccountSubscriptionsRaw(
    @field:SerializedName(
        value = "accounts"
    )
    val accounts: List<AccountSubscriberRaw>,

    @field:SerializedName(
        value = "result"
    )
    val hasSubscribers: Boolean
)

package app.subscription

import account2.BranchRaw
import e4.b_2
import app.model.PhotoUrlRaw

/**
 * Raw subscription payload returned by the subscription endpoint.
 *
 * This is the low-level response shape for an account entry
 * inside AccountSubscriptionsRaw.
 */
data class AccountSubscriberRaw(
    @field:b_2(
        value = "id"
    )
    val id: Int,

    @field:b_2(
        value = "branches"
    )
    val branches: List<BranchRaw>,

    @field:b_2(
        value = "company"
    )
    val company: String,

    @field:b_2(
        value = "name"
    )
    val name: String,

    @field:b_2(
        value = "cover_photo"
    )
    val coverPhoto: AccountSubscriberPhotoRaw?,

    @field:b_2(
        value = "logo"
    )
    val logo: AccountSubscriberPhotoRaw?,

    @field:b_2(
        value = "short_description"
    )
    val shortDescription: String?,

    @field:b_2(
        value = "subscription_status"
    )
    val subscriptionStatus: String
) {
    /**
     * Raw image payload nested inside subscription subscriber data.
     */
    data class AccountSubscriberPhotoRaw(
        @field:b_2(
            value = "url"
        )
        val url: String,

        @field:b_2(
            value = "large"
        )
        val large: PhotoUrlRaw,

        @field:b_2(
            value = "medium"
        )
        val medium: PhotoUrlRaw,

        @field:b_2(
            value = "small"
        )
        val small: PhotoUrlRaw
    )
}

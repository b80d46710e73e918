package app.subscription

import account2.BranchRaw
import com.google.gson.annotations.SerializedName
import app.model.PhotoUrlRaw

/**
 * Raw subscription payload returned by the subscription endpoint.
 *
 * This is the low-level response shape for an account entry
 * inside AccountSubscriptionsRaw.
 */
data class AccountSubscriberRaw(
    @field:SerializedName(
        value = "id"
    )
    val id: Int,

    @field:SerializedName(
        value = "branches"
    )
    val branches: List<BranchRaw>,

    @field:SerializedName(
        value = "company"
    )
    val company: String,

    @field:SerializedName(
        value = "name"
    )
    val name: String,

    @field:SerializedName(
        value = "cover_photo"
    )
    val coverPhoto: AccountSubscriberPhotoRaw?,

    @field:SerializedName(
        value = "logo"
    )
    val logo: AccountSubscriberPhotoRaw?,

    @field:SerializedName(
        value = "short_description"
    )
    val shortDescription: String?,

    @field:SerializedName(
        value = "subscription_status"
    )
    val subscriptionStatus: String
) {
    /**
     * Raw image payload nested inside subscription subscriber data.
     */
    data class AccountSubscriberPhotoRaw(
        @field:SerializedName(
            value = "url"
        )
        val url: String,

        @field:SerializedName(
            value = "large"
        )
        val large: PhotoUrlRaw,

        @field:SerializedName(
            value = "medium"
        )
        val medium: PhotoUrlRaw,

        @field:SerializedName(
            value = "small"
        )
        val small: PhotoUrlRaw
    )
}

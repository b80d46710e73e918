package app.di2

import com.google.gson.annotations.SerializedName

/**
 * The data object inside the guest token response.
 *
 * Guest tokens contain no customer data. Just the token
 * string is returned.
 */
data class GuestTokenRaw(

    /**
     * The guest token.
     */
    @SerializedName("token")
    val token: String
)

package app.di2

import com.google.gson.annotations.SerializedName

/**
 * Raw auth result as returned by the login API endpoint.
 *
 * This is different from ReissueTokenResultRaw in an important way:
 * the login endpoint returns the full customer object along with the token.
 * The reissue endpoint returns only the token — no customer data.
 */
data class AuthResultRaw(

    /**
     * The access token.
     */
    @SerializedName("token")
    val token: String,

    /**
     * The authenticated customer's profile.
     */
    @SerializedName("customer")
    val authCustomer: AuthCustomerRaw
)

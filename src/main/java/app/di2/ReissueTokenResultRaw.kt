package app.di2

import com.google.gson.annotations.SerializedName

/**
 * The data object inside the reissue token response.
 *
 * Separate from AuthResultRaw because this response is
 * structurally different. The login endpoint returns a full customer object
 * alongside the token. The reissue endpoint returns only the token — no customer.
 */


data class ReissueTokenResultRaw(

    /**
     * The new access token.
     */
    @SerializedName("token")
    val token: String
)

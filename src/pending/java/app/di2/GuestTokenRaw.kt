package app.di2

import app.json.JsonName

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
    @JsonName("token")
    val token: String
)

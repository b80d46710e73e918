/*
 * Password-change response parsed by Gson, with the token field exposed read-only as authToken.
 */
package app.password2

import com.google.gson.annotations.SerializedName

data class ChangePasswordResultRaw(
    @field:SerializedName("token")
    private val token: String
) {
    val authToken get() = token
}

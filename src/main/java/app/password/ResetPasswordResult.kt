/*
 * Gson model of the password reset response, and toString labels it ResetPasswordResultRaw.
 */
package app.password

import com.google.gson.annotations.SerializedName

data class ResetPasswordResult(

    @SerializedName("message")
    val message: String
) {
    override fun toString(): String {
        return "ResetPasswordResultRaw(message=$message)"
    }


}

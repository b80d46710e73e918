/*
 * Gson model of the reset request response, carrying the token that resetPassword later sends back
 * with its message. toString labels it ResetPasswordTokenRaw.
 */
package app.password

import com.google.gson.annotations.SerializedName

data class ResetPasswordTokenResult(

    @SerializedName("reset_password_token")
    val resetPasswordToken: String,

    @SerializedName("message")
    val message: String
) {
    override fun toString(): String {
        return "ResetPasswordTokenRaw(resetPasswordToken=$resetPasswordToken, message=$message)"
    }
}

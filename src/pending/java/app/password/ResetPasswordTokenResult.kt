package app.password

import e4.b_2

data class ResetPasswordTokenResult(

    @b_2("reset_password_token")
    val resetPasswordToken: String,

    @b_2("message")
    val message: String
) {
    /**
     * The output includes the reset token, so logging this object records it.
     */
    override fun toString(): String {
        return "ResetPasswordTokenRaw(resetPasswordToken=$resetPasswordToken, message=$message)"
    }
}

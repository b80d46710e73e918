package app.network2

import password.reset.ResetPasswordResult
import password.reset.ResetPasswordToken

interface ApiService {

    suspend fun resetPassword(resetPasswordToken: String, resetPasswordCode: String, newPassword: String): ResetPasswordResult

    /**
     * Fetches the reset token for the given mobile number.
     */
    suspend fun getResetToken(request: String) : ResetPasswordToken

}

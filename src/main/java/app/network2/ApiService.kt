package app.network2

import password.reset.ResetPasswordResult
import password.reset.ResetPasswordToken

interface ApiService {

    suspend fun submitRequest(email: String, token: String, password: String): ResetPasswordResult

    /**
     * Fetches the reset token for the given email address.
     */
    suspend fun fetchResponse(email: String) : ResetPasswordToken

}

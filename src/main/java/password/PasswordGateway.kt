package password

import app.auth.ChangePasswordResult

/**
 * Changes the signed-in customer's password; the answer carries the new session token.
 */
interface PasswordGateway {
    suspend fun signIn(oldPassword: String, newPassword: String): ChangePasswordResult
}

package app.service

/**
 * Signs the customer out and clears what the app keeps of them; validated is true when the
 * account is already gone on the server (deleted, banned), so only the local token is dropped.
 */
interface LogoutService {
    suspend fun logout(validated: Boolean)
}

package session

import net.tornerel.androidtoolbox.exception.TornerelDataNotAvailableException

/**
 * Session contract. getToken is declared to throw TornerelDataNotAvailableException, unlike the
 * suspending loadToken.
 */
interface SessionDataSource {

    // Fetching and saving data
    fun saveSession(authToken: String)
    suspend fun sendDeviceToken(token: String)
    suspend fun removeDeviceToken(token: String)
    fun clearSession()

    // Load token
    suspend fun loadToken(): String?
    @Throws(TornerelDataNotAvailableException::class)
    fun getToken(): String?

    // Validate
    suspend fun validateSession()
}

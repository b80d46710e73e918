package app.service

/**
 * Loads a signed-in customer's data after launch or login (profile, addresses, counts, cart).
 */
interface InitializationService {
    suspend fun initialize()
}

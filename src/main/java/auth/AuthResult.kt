package auth

/**
 * authCustomer may be null, but token is always a non-null String.
 */
data class AuthResult (
    val authCustomer: AuthCustomer?,
    val token: String
)

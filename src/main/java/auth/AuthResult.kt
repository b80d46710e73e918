package auth

/**
 * The customer that signed in and its token.
 */
data class AuthResult (
    val authCustomer: AuthCustomer,
    val token: String
)

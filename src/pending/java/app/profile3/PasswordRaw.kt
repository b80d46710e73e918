package app.profile3

import app.json.JsonName

/**
 * This is a plain class, not a data class, so equality is by reference.
 */
class PasswordRaw(
    @JsonName("password") val password: String
)

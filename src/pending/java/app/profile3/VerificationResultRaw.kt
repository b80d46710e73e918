package app.profile3

import app.json.JsonName

/**
 * `message` is non-nullable, so a response without it does not map to this type.
 */
data class VerificationResultRaw(
    @JsonName("message") val message: String
)

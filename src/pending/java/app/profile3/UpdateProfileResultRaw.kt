package app.profile3

import app.json.JsonName

/**
 * Both fields may be null when the server omits them.
 */
data class UpdateProfileResultRaw(
    @JsonName("profile_picture") val profilePicture: String?,
    @JsonName("birthday") val birthday: String?,
)

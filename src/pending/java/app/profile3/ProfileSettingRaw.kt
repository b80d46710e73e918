package app.profile3

import app.json.JsonName

/**
 * `newPassword` holds the "new_password_required" flag and is never null.
 */
data class ProfileSettingRaw(
    @JsonName("new_password_required") val newPassword: Boolean
)

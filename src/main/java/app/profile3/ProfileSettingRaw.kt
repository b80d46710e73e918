/*
 * Gson model of the profile's nested "settings" object; carries only the "new_password_required"
 * flag.
 */
package app.profile3

import com.google.gson.annotations.SerializedName

data class ProfileSettingRaw(
    @SerializedName("new_password_required") val newPassword: Boolean
)

/*
 * Gson model of the profile-update response, giving back the profile picture and birthday, either
 * possibly null.
 */
package app.profile3

import com.google.gson.annotations.SerializedName

data class UpdateProfileResultRaw(
    @SerializedName("profile_picture") val profilePicture: String?,
    @SerializedName("birthday") val birthday: String?,
)

package app.profile3

import app.json.JsonName

/**
 * `id`, `firstName`, `lastName`, `mobilePhone` and `setting` are required. The `*_id` keys for
 * barangay, province and city are held as Strings, not numbers.
 */
data class ProfileRaw(
    @JsonName("id") val id: Int,
    @JsonName("first_name") val firstName: String,
    @JsonName("middle_name") val middleName: String?,
    @JsonName("last_name") val lastName: String,
    @JsonName("suffix") val suffix: String?,
    @JsonName("street") val street: String?,
    @JsonName("barangay_id") val barangay: String?,
    @JsonName("province_id") val province: String?,
    @JsonName("city_id") val city: String?,
    @JsonName("zip") val zip: String?,
    @JsonName("mobile_phone") val mobilePhone: String,
    @JsonName("latitude") val latitude: Double?,
    @JsonName("longitude") val longitude: Double?,
    @JsonName("home_address") val homeAddress: String?,
    @JsonName("status") val status: String?,
    @JsonName("profile_picture") val profilePicture: String?,
    @JsonName("cover_picture") val coverPicture: String?,
    @JsonName("gender") val gender: String?,
    @JsonName("email") val email: String?,
    @JsonName("birthday") val birthday: String?,

    @JsonName("settings") val setting: ProfileSettingRaw
)

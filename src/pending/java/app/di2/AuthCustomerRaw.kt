package app.di2

import app.json.JsonName

/**
 * The customer object inside AuthResultRaw.
 */
data class AuthCustomerRaw(
    @JsonName("id")
    val id: Int,

    @JsonName("first_name")
    val firstName: String,

    @JsonName("middle_name")
    val middleName: String?,

    @JsonName("last_name")
    val lastName: String,

    @JsonName("suffix")
    val suffix: String?,

    @JsonName("street")
    val street: String?,

    @JsonName("barangay_id")
    val barangay: String?,

    @JsonName("province_id")
    val province: String?,

    @JsonName("city_id")
    val city: String?,

    @JsonName("zip")
    val zip: String?,

    @JsonName("mobile_phone")
    val mobilePhone: String,

    @JsonName("latitude")
    val latitude: Double?,

    @JsonName("longitude")
    val longitude: Double?,

    @JsonName("home_address")
    val homeAddress: String?,

    @JsonName("status")
    val status: String?,

    /**
     * URL string for the profile picture.
     */
    @JsonName("profile_picture")
    val profilePicture: String?,

    @JsonName("cover_picture")
    val coverPicture: String?,

    @JsonName("gender")
    val gender: String?,

    @JsonName("email")
    val email: String?,

    @JsonName("birthday")
    val birthday: String?,

    @JsonName("settings")
    val authCustomerSetting: AuthCustomerSettingRaw
)

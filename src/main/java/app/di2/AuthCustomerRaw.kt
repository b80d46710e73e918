package app.di2

import com.google.gson.annotations.SerializedName

/**
 * The customer object inside AuthResultRaw.
 */
data class AuthCustomerRaw(
    @SerializedName("id")
    val id: Int,

    @SerializedName("first_name")
    val firstName: String,

    @SerializedName("middle_name")
    val middleName: String?,

    @SerializedName("last_name")
    val lastName: String,

    @SerializedName("suffix")
    val suffix: String?,

    @SerializedName("street")
    val street: String?,

    @SerializedName("barangay_id")
    val barangay: String?,

    @SerializedName("province_id")
    val province: String?,

    @SerializedName("city_id")
    val city: String?,

    @SerializedName("zip")
    val zip: String?,

    @SerializedName("mobile_phone")
    val mobilePhone: String,

    @SerializedName("latitude")
    val latitude: Double?,

    @SerializedName("longitude")
    val longitude: Double?,

    @SerializedName("home_address")
    val homeAddress: String?,

    @SerializedName("status")
    val status: String?,

    /**
     * URL string for the profile picture.
     */
    @SerializedName("profile_picture")
    val profilePicture: String?,

    @SerializedName("cover_picture")
    val coverPicture: String?,

    @SerializedName("gender")
    val gender: String?,

    @SerializedName("email")
    val email: String?,

    @SerializedName("birthday")
    val birthday: String?,

    @SerializedName("settings")
    val authCustomerSetting: AuthCustomerSettingRaw
)

package app.di2

import com.google.gson.annotations.SerializedName

/**
 * Raw customer settings object.
 */
data class AuthCustomerSettingRaw(

    /**
     * Whether this user must set a new password.
     */
    @SerializedName("new_password_required")
    val newPasswordRequired: Boolean
)

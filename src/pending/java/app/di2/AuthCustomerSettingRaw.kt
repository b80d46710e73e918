package app.di2

import app.json.JsonName

/**
 * Raw customer settings object.
 */
data class AuthCustomerSettingRaw(

    /**
     * Whether this user must set a new password.
     */
    @JsonName("new_password_required")
    val newPasswordRequired: Boolean
)

/*
 * Gson model mapping the activate_first_order flag to isEnabled.
 */
package app.settings.raw

import com.google.gson.annotations.SerializedName

data class FreeDeliveryForFistTimeUserRaw(
    @SerializedName("activate_first_order") val isEnabled: Boolean
)

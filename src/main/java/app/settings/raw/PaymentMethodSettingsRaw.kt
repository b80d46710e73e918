/*
 * Gson model with one on-delivery flag each for cash and gcash.
 */
package app.settings.raw

import com.google.gson.annotations.SerializedName

data class PaymentMethodSettingsRaw(
    @SerializedName("cash_on_delivery") val cashOnDelivery: Boolean,
    @SerializedName("gcash_on_delivery") val gcashOnDelivery: Boolean,
)

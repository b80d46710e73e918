package app.settings.raw

import app.json.JsonName

/**
 * The two flags are independent, so both may be true at once.
 */
data class PaymentMethodSettingsRaw(
    @JsonName("cash_on_delivery") val cashOnDelivery: Boolean,
    @JsonName("gcash_on_delivery") val gcashOnDelivery: Boolean,
)

package app.settings.raw

import app.json.JsonName

/**
 * The Kotlin name differs from the JSON key activate_first_order.
 */
data class FreeDeliveryForFistTimeUserRaw(
    @JsonName("activate_first_order") val isEnabled: Boolean
)

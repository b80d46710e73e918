package app.settings.raw

import app.json.JsonName

/**
 * Both bounds stay as the raw JSON strings and are not parsed here.
 */
data class DeliveryTimeRaw(
    @JsonName("min") val min: String,
    @JsonName("max") val max: String
)

/*
 * Gson model holding min and max delivery times, both as strings.
 */
package app.settings.raw

import com.google.gson.annotations.SerializedName

data class DeliveryTimeRaw(
    @SerializedName("min") val min: String,
    @SerializedName("max") val max: String
)

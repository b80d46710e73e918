/*
 * Request body for the device calls; Gson writes the token under the JSON key device_token.
 */
package app.device

import com.google.gson.annotations.SerializedName

data class DeviceTokenRaw(@SerializedName("device_token") val token: String)

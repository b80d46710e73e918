/*
 * Gson model of the "message" text returned by both verification endpoints.
 */
package app.profile3

import com.google.gson.annotations.SerializedName

data class VerificationResultRaw(
    @SerializedName("message") val message: String
)

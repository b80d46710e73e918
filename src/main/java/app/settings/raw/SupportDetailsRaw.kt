/*
 * Gson model holding the support phone number and Facebook page id as strings.
 */
package app.settings.raw

import com.google.gson.annotations.SerializedName

data class SupportDetailsRaw(
    @SerializedName("number") val supportNumber: String,
    @SerializedName("facebook_page_id") val facebookPageId: String,
)

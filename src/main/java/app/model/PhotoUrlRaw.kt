/*
 * Gson model for a response holding one string under the JSON key url.
 */
package app.model

import com.google.gson.annotations.SerializedName

data class PhotoUrlRaw(@SerializedName("url") val url: String)

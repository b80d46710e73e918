/*
 * Gson model for a response holding one integer under the JSON key count.
 */
package app.model

import com.google.gson.annotations.SerializedName

data class CountRaw(@SerializedName("count") val count: Int)

/*
 * Gson fills this province record from the JSON name and code fields.
 */
package app.location.remote

import com.google.gson.annotations.SerializedName

data class ProvinceRaw(
    @field:SerializedName("name") val name: String,
    @field:SerializedName("code") val code: String
)

/*
 * Gson maps the JSON fields name and code onto this barangay record.
 */
package app.location.remote

import com.google.gson.annotations.SerializedName

data class BarangayRaw(
    @field:SerializedName("name") val name: String,
    @field:SerializedName("code") val code: String
)

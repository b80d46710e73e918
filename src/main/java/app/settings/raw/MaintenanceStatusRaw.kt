/*
 * Gson model for maintenance: a mode flag plus an optional title and description.
 */
package app.settings.raw

import com.google.gson.annotations.SerializedName

data class MaintenanceStatusRaw (
    @SerializedName("mode") val mode: Boolean,
    @SerializedName("title") val title: String?,
    @SerializedName("description") val description: String?
)

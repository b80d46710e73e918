package app.settings.raw

import app.json.JsonName

/**
 * Only mode is required; title and description may be null.
 */
data class MaintenanceStatusRaw (
    @JsonName("mode") val mode: Boolean,
    @JsonName("title") val title: String?,
    @JsonName("description") val description: String?
)

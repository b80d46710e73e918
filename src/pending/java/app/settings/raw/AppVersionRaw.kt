package app.settings.raw

import app.json.JsonName

/**
 * A plain class, not a data class, so it has no generated equals, copy or toString.
 */
class AppVersionRaw (
    @JsonName("minimum_app_version") val minimumAppVersion: String,
)

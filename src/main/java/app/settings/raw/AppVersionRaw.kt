/*
 * Gson model reading the minimum app version string from minimum_app_version.
 */
package app.settings.raw

import com.google.gson.annotations.SerializedName

class AppVersionRaw (
    @SerializedName("minimum_app_version") val minimumAppVersion: String,
)

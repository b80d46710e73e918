package app.service

import app.settings.AppSettings

/**
 * The app's settings as the food delivery home and checkout read and write them.
 */
interface SettingsService {
    val settings: AppSettings

    fun getBoolean(key: String, default: Boolean): Boolean = settings.getBoolean(key, default)

    fun put(key: String, value: Boolean) {
        settings.put(key, value)
    }
}

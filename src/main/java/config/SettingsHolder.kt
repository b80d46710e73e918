/*
 * Makes an injected AppSettings instance available as SettingsService's settings property.
 */
package config

import app.service.SettingsService
import app.settings.AppSettings
import javax.inject.Inject

class SettingsHolder @Inject constructor(
    override val settings: AppSettings
) : SettingsService {

    companion object
}

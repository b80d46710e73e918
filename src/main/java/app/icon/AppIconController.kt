/*
 * Takes AppSettings and AppIconModifier as constructor-only parameters; the companion initializer
 * reads AppIcon.DEFAULT into a local value.
 */
package app.icon

import app.settings.AppSettings
import javax.inject.Inject
import net.tornerel.hungrily.theme.launcher.AppIcon

class AppIconController @Inject constructor(
    settings: AppSettings,
    appIconModifier: AppIconModifier
) {

    companion object {
        init {
            val icon = AppIcon.DEFAULT
        }
    }

}

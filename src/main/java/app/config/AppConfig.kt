package app.config

import net.tornerel.hungrily.api.toolbox.app.AppFlavor

/**
 * The build's facts that the app reads at run time (AppBindingsModule.provideAppInfo).
 */
interface AppConfig {
    val baseUrl: String
    val flavor: AppFlavor
    val versionName: String
}

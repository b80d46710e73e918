package app.auth

import android.content.Context
import app.config.AppConfig
import app.settings.AppSettings
import com.chuckerteam.chucker.api.ChuckerInterceptor
import net.tornerel.hungrily.api.toolbox.app.AppFlavor
import okhttp3.Interceptor

/**
 * Turns the HTTP inspector (Chucker) on for the builds that are not PRODUCTION; NetworkModule adds
 * its interceptor to each client only when isEnabled().
 */
class AuthHelper(
    private val settings: AppSettings,
    private val config: AppConfig,
) {
    fun isEnabled(): Boolean = config.flavor != AppFlavor.PRODUCTION

    fun getInterceptor(context: Context): Interceptor = ChuckerInterceptor(context)
}

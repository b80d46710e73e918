/*
 * Builds the HTTP client configurations used to reach each remote service, returning each one as
 * an ApiConfig that pairs a ServiceHost with the client produced by an
 * OkHttpClientFactory.Builder. Every client uses the companion's 15-second connect timeout and the
 * HttpLoggerSetting from provideLogger, and adds AuthHelper's interceptor when isEnabled reports
 * true. The production, app and delivery clients also add AuthTokenInterceptor and set a
 * certificate config from a raw resource when the flavor is PRODUCTION. Only the app client adds
 * the session token and the app version header. All client providers are @Singleton, so each
 * builder runs once per component.
 */
package app.di

import android.content.Context

import dagger.Module
import dagger.Provides

import java.util.concurrent.TimeUnit

import javax.inject.Singleton

import net.tornerel.hungrily.R
import net.tornerel.hungrily.api.toolbox.app.AppFlavor

import okhttp3.logging.HttpLoggingInterceptor

import api.NetworkModule as ApiConfig
import api.HttpLoggerSetting
import api.OkHttpClientFactory

import app.auth.AuthHelper
import app.auth.AuthSession
import app.config.AppConfig

import app.network.AuthInterceptor

import host.ServiceHost

import network.interceptor.AppVersionHeaderInterceptor
import network.interceptor.AuthTokenInterceptor

import time.Timeout

import timber.log.Timber

@Module
class NetworkModule {

    @Provides
    @Singleton
    fun provideProductionClient(
        context: Context,
        info: AppConfig,
        chucker: AuthHelper,
        setting: HttpLoggerSetting
    ): ApiConfig {
        // The builder is mutated in place, so the conditional steps below can extend it before
        // build is called.
        val factoryBuilder = OkHttpClientFactory.Builder()
            .withInterceptor(AuthTokenInterceptor(context))
            .setConnectTimeoutSeconds(timeout)
            .setLoggerSetting(setting)

        // The AuthHelper interceptor is registered only when isEnabled returns true, and always
        // after the interceptors chained above.
        if (chucker.isEnabled()) {
            factoryBuilder.withInterceptor(chucker.getInterceptor(context))
        }

        // For any other flavor, setCertificate is skipped and the factory keeps its own defaults.
        if (info.flavor == AppFlavor.PRODUCTION)
            factoryBuilder.setCertificate(OkHttpClientFactory.CertificateConfig(context, R.raw.secure))

        return ApiConfig(
            httpUrlProvider = ServiceHost("https://ads.example", 3),
            certificateConfig = factoryBuilder.build()
        )
    }

    @Provides
    @Singleton
    fun provideHungrilyClient(
        context: Context,
        setting: HttpLoggerSetting,
        info: AppConfig,
        switcher: AuthSession,
        chucker: AuthHelper
    ): ApiConfig {
        // get asks AuthSession for the token on every call instead of capturing it here, so this
        // singleton client sees whatever token the session holds at that moment.
        val tokenProvider = object : AuthInterceptor.TokenProvider {
            override fun get(): String {
                return switcher.getToken()
            }

        }
        // Interceptors are registered in the order of the withInterceptor calls: token
        // interceptor, session auth, version header, then the optional AuthHelper one.
        val factoryBuilder = OkHttpClientFactory.Builder()
            .withInterceptor(AuthTokenInterceptor(context))
            .withInterceptor(AuthInterceptor(tokenProvider))
            .withInterceptor(AppVersionHeaderInterceptor(info.versionName))
            .setConnectTimeoutSeconds(timeout)
            .setLoggerSetting(setting)

        if (chucker.isEnabled()) {
            factoryBuilder.withInterceptor(chucker.getInterceptor(context))
        }

        if (info.flavor == AppFlavor.PRODUCTION)
            factoryBuilder.setCertificate(OkHttpClientFactory.CertificateConfig(context, R.raw.secure))

        return ApiConfig(
            httpUrlProvider = ServiceHost("https://app.example", 3),
            certificateConfig = factoryBuilder.build()
        )
    }

    /**
     * Unlike the clients above, this one adds no AuthTokenInterceptor and no certificate, and it
     * needs no AppConfig.
     */
    @Provides
    @Singleton
    fun provideCloudClient(
        context: Context,
        chucker: AuthHelper,
        setting: HttpLoggerSetting,
    ): ApiConfig {
        val factoryBuilder = OkHttpClientFactory.Builder()
            .setConnectTimeoutSeconds(timeout)
            .setLoggerSetting(setting)

        if (chucker.isEnabled()) {
            factoryBuilder.withInterceptor(chucker.getInterceptor(context))
        }

        return ApiConfig(
            httpUrlProvider = ServiceHost("https://functions.example/", 3),
            certificateConfig = factoryBuilder.build()
        )
    }

    @Provides
    @Singleton
    fun provideDeliveryClient(
        context: Context,
        setting: HttpLoggerSetting,
        chucker: AuthHelper,
        info: AppConfig
    ): ApiConfig {
        val factoryBuilder = OkHttpClientFactory.Builder()
            .withInterceptor(AuthTokenInterceptor(context))
            .setConnectTimeoutSeconds(timeout)
            .setLoggerSetting(setting)

        if (chucker.isEnabled()) {
            factoryBuilder.withInterceptor(chucker.getInterceptor(context))
        }

        if (info.flavor == AppFlavor.PRODUCTION)
            factoryBuilder.setCertificate(OkHttpClientFactory.CertificateConfig(context, R.raw.secure))

        return ApiConfig(
            httpUrlProvider = ServiceHost("https://orders.example", 3),
            certificateConfig = factoryBuilder.build()
        )
    }

    /**
     * The setting is unscoped, and its isEnabled is false, so each client receives its own copy
     * with logging off, set to BASIC level.
     */
    @Provides
    fun provideLogger(): HttpLoggerSetting {
        return HttpLoggerSetting(
            isEnabled = false,
            logger = HttpCallLogger(),
            level = HttpLoggingInterceptor.Level.BASIC
        )
    }

    /**
     * Built the same way as the cloud client: timeout, logger and the optional AuthHelper
     * interceptor only.
     */
    @Provides
    @Singleton
    fun provideSlackClient(
        context: Context,
        chucker: AuthHelper,
        setting: HttpLoggerSetting
    ): ApiConfig {
        val factoryBuilder = OkHttpClientFactory.Builder()
            .setConnectTimeoutSeconds(timeout)
            .setLoggerSetting(setting)

        if (chucker.isEnabled()) {
            factoryBuilder.withInterceptor(chucker.getInterceptor(context))
        }

        return ApiConfig(
            httpUrlProvider = ServiceHost("https://hooks.slack.com", 3),
            certificateConfig = factoryBuilder.build()
        )
    }


    companion object AppModuleCompanion {
        /**
         * One shared Timeout read by every client provider above.
         */
        val timeout = Timeout(TimeUnit.SECONDS, 15)

    }

    class HttpCallLogger: HttpLoggerSetting.Logger2 {
        // only lines that carry one of these request methods are logged
        override fun log(message: String, alert: String) {
            // Timber.tag applies to the next log call made on this thread.
            Timber.tag("http-calls")
            val validMessages = listOf("POST", "GET", "PATCH", "DELETE")

            // Each method name is tested as a substring of alert; for example, alert "--> GET
            // /menu" matches "GET" and is logged with message.
            for (validMessage in validMessages) {
                if (alert.contains(validMessage)) {
                    Timber.d("%s %s", message, alert)
                }
            }
        }
    }

}

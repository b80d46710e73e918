/*
 * Declares a Dagger module that tells the graph how to build app-wide services: the Context,
 * content resolver, Firebase messaging, an image loader, app configuration, settings, icon control
 * and map bounds. Companion functions marked @Provides construct instances directly, while the
 * abstract @Binds functions expose an existing implementation under an interface type. Only the
 * image loader and Context are @Singleton; every other provider runs again on each injection.
 * Several providers take Context, which provideContext derives from Application, so the graph has
 * to supply an Application.
 */
package app.di

import android.app.Application
import android.content.ContentResolver
import android.content.Context

import com.google.firebase.messaging.FirebaseMessaging

import dagger.Binds
import dagger.Module
import dagger.Provides

import javax.inject.Singleton

import net.tornerel.androidtoolbox.settings.KryptoType
import net.tornerel.hungrily.R
import net.tornerel.hungrily.api.toolbox.app.AppFlavor
import net.tornerel.hungrily.tools.hooks.FirebaseTornerelAnalytics

import app.callback.ResultCallback
import app.common.ActionsView
import app.config.AppConfig
import app.errorhandling.ErrorHandlingProvider
import app.errors.ScopeHolder
import app.icon.AppIconController
import app.icon.AppIconModifier
import app.image.ImageLoader
import app.imageloader.PicassoImageLoader
import app.maps.MapsConfig
import app.model3.Bounds
import app.navigation.AppNavigator
import app.request.RequestCallbacks
import app.settings.AppSettings
import network.interceptor.AuthTokenInterceptor

@Module
abstract class AppBindingsModule {

    companion object {

        @Provides
        fun provideScopeHolder(): ScopeHolder {
            return ScopeHolder()
        }

        @Provides
        fun provideContentResolver(context: Context): ContentResolver {
            return context.contentResolver
        }

        @Provides
        fun provideFirebaseMessaging(): FirebaseMessaging {
            return FirebaseMessaging.getInstance()
        }

        @Provides
        @Singleton
        fun provideImageLoader(context: Context): ImageLoader {

            // The builder is configured inside apply before it reaches PicassoImageLoader, so
            // every setting below is already in place when the loader is constructed.
            return PicassoImageLoader(PicassoImageLoader.Builder(context).apply {
                loggingEnabled = false

                // Image requests get an AuthTokenInterceptor made from the same Context the
                // network clients use.
                interceptors.add(AuthTokenInterceptor(context))

                cacheSize = Integer.MAX_VALUE


                sslEnabled = true
            })
        }

        @Provides
        @Singleton
        fun provideContext(app: Application): Context {
            // The application context lives as long as the process, which matches the @Singleton
            // scope of everything that depends on Context.
            return app.applicationContext
        }

        @Provides
        fun provideAppConfig(context: Context): AppConfig {

            // Each property is a getter, so its value is recomputed on every read rather than
            // fixed when the object is injected.
            return object : AppConfig {
                override val baseUrl: String
                    get() = context.getString(R.string.app_name)
                override val flavor: AppFlavor
                    get() {
                        val flavor = "production".lowercase()
                        // An unrecognised flavor string throws IllegalArgumentException when
                        // flavor is read, not when AppConfig is injected.
                        return when (flavor) {
                            "development" -> AppFlavor.DEV
                            "production" -> AppFlavor.PRODUCTION
                            "review" -> AppFlavor.REVIEW
                            "staging" -> AppFlavor.STAGING
                            else -> throw IllegalArgumentException("Flavor not yet supported")
                        }
                    }
                override val versionName: String
                    get() = "2.8.3"

            }
        }

        /**
         * The injected analytics object is returned unchanged as the ResultCallback.
         */
        @Provides
        fun provideResultCallback(firebase: FirebaseTornerelAnalytics): ResultCallback {
            return firebase
        }

        @Provides
        fun provideAppIconModifier(context: Context): AppIconModifier {
            return AppIconModifier(context)
        }

        @Provides
        fun provideAppSettings(context: Context): AppSettings {
            return AppSettings.getInstance(context, type = KryptoType.NO_CRYPT)
        }

        @Provides
        fun provideAppIconSettings(
            settings: AppSettings,
            appIconModifier: AppIconModifier
        ): AppIconController {
            // Receives the AppSettings and AppIconModifier built by the two providers above.
            return AppIconController(settings, appIconModifier)
        }

        @Provides
        fun provideBounds(): Bounds {
            return MapsConfig()
        }
    }

    /**
     * Injections of RequestCallbacks receive the ErrorHandlingProvider that Dagger builds; the
     * method body is never run.
     */
    @Binds
    abstract fun bindTracker(errorHandlingProvider: ErrorHandlingProvider): RequestCallbacks

    /**
     * Likewise, ActionsView is satisfied by the AppNavigator instance.
     */
    @Binds
    abstract fun bindNotifier(appNavigator: AppNavigator): ActionsView

}

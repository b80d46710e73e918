/*
 * Application entry point that starts Firebase, Dagger injection, activity lifecycle callbacks,
 * logging, notification defaults and Maps when the process starts. onCreate fills the @Inject
 * fields by building ApplicationComponent, and only then are those fields registered or planted.
 * androidInjector() returns the injected DispatchingAndroidInjector to dagger-android.
 */
package net.tornerel.hungrily

import android.app.Application
import com.google.android.gms.maps.MapsInitializer
import com.google.firebase.FirebaseApp
import app.common.ActivityTracker
import dagger.android.AndroidInjector
import dagger.android.DispatchingAndroidInjector
import dagger.android.HasAndroidInjector
import app.injection.ApplicationComponent
import app.lifecycle2.ActivityTracker as LifecycleCallback
import app.lifecycle2.StartupLogger
import logging.ReleaseTree
import messaging.NotificationConfig
import app.navigation.TransitionCallbacks
import timber.log.Timber
import javax.inject.Inject

class HGApplication : Application(), HasAndroidInjector {

    @Inject
    lateinit var androidInjector: DispatchingAndroidInjector<Any>

    override fun androidInjector(): AndroidInjector<Any> {
        return androidInjector
    }

    @Inject
    lateinit var topActivityProvider: ActivityTracker

    @Inject
    lateinit var callback: LifecycleCallback

    @Inject
    lateinit var releaseTree: ReleaseTree

    @Inject
    lateinit var errorReporter: StartupLogger

    override fun onCreate() {
        super.onCreate()

        FirebaseApp.initializeApp(this)

        // This must run before any lateinit field is read, or UninitializedPropertyAccessException
        // is thrown.
        ApplicationComponent.builder()
                .application(this)
                .build()
                .inject(this)

        registerActivityLifecycleCallbacks(topActivityProvider)

        registerActivityLifecycleCallbacks(callback)

        // Created directly here rather than injected.
        registerActivityLifecycleCallbacks(TransitionCallbacks())

        Timber.plant(releaseTree)

        NotificationConfig.defaultColor = R.color.colorPrimary
        NotificationConfig.icon = R.drawable.ic_notif

        MapsInitializer.initialize(this)
    }
}

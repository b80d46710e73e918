package app.lifecycle

import android.app.Activity
import android.content.Context
import app.image.ImageLoader
import app.lifecycle2.ActivityTracker
import javax.inject.Inject
import kotlinx.coroutines.launch
import n6.k0_2
import net.tornerel.module.feature.splash.SplashActivity
import viewutil.withDefaultJob

class SessionRecordsCleaner @Inject constructor(
    callback: ActivityTracker,
    private val context: Context,
    private val imageLoader: ImageLoader,
) : ActivityTracker.ActivityListener {
    private var scope = withDefaultJob(k0_2.b)

    init {
        callback.addListener(this)
    }

    override fun onCreated(activity: Activity?) {
        if (activity is SplashActivity) {
            // Cleanup is launched without waiting, so onCreated returns at once. It runs again
            // each time a SplashActivity is created.
            scope.launch {
                cleanupSessionRecords()
            }
        }
    }

    override fun onActivityResumed(activity: Activity) {
    }
}

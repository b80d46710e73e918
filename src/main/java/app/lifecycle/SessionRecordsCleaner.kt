/*
 * Registers itself with the ActivityTracker on construction. Each time a SplashActivity is
 * created, it runs cleanupSessionRecords on an IO coroutine, passing this object so the cleanup
 * can reach its context and image loader.
 */
package app.lifecycle

import android.app.Activity
import android.content.Context
import app.image.ImageLoader
import app.lifecycle2.ActivityTracker
import javax.inject.Inject
import kotlinx.coroutines.launch
import kotlinx.coroutines.Dispatchers
import net.tornerel.hungrily.tools.hooks.cleanupSessionRecords
import net.tornerel.module.feature.splash.SplashActivity
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job

class SessionRecordsCleaner @Inject constructor(
    callback: ActivityTracker,
    val context: Context,
    val imageLoader: ImageLoader,
) : ActivityTracker.ActivityListener {
    /**
     * The scope owns its own Job, and nothing here cancels it, so a cleanup keeps running after
     * the splash screen goes away.
     */
    private var scope = CoroutineScope(Dispatchers.IO + Job())

    init {
        callback.addListener(this)
    }

    override fun onCreated(activity: Activity?) {
        // Any other activity type is ignored.
        if (activity is SplashActivity) {
            scope.launch {
                cleanupSessionRecords(this@SessionRecordsCleaner)
            }
        }
    }

    override fun onActivityResumed(activity: Activity) {
    }
}

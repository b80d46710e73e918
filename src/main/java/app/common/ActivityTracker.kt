/*
 * Remembers the most recently created or resumed activity by listening to application lifecycle
 * callbacks, and ignores every other callback. It receives events only after it is registered as
 * the application's lifecycle callbacks.
 */
package app.common

import android.app.Activity
import android.app.Application
import android.os.Bundle
import javax.inject.Inject
import javax.inject.Singleton

@Singleton
class ActivityTracker @Inject constructor(): Application.ActivityLifecycleCallbacks {

    /**
     * Calling getTopActivity before any activity has been created or resumed throws, because this
     * lateinit field is still unset.
     */
    private lateinit var topActivity: Activity


    fun getTopActivity(): Activity {
        return topActivity
    }



    override fun onActivityPaused(activity: Activity) {}

    override fun onActivityStarted(activity: Activity) {}

    override fun onActivityDestroyed(activity: Activity) {}

    override fun onActivitySaveInstanceState(activity: Activity, outState: Bundle) {}

    override fun onActivityStopped(activity: Activity) {}

    override fun onActivityCreated(activity: Activity, savedInstanceState: Bundle?) {
        topActivity = activity
    }

    override fun onActivityResumed(activity: Activity) {
        topActivity = activity
    }
}

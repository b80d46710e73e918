/*
 * A singleton Application.ActivityLifecycleCallbacks that forwards activity create and resume
 * events to every registered ActivityListener, in the order the listeners were added. All other
 * lifecycle callbacks do nothing. Listeners only get events once this tracker is registered with
 * the Application.
 */
package app.lifecycle2

import android.app.Activity
import android.app.Application
import android.os.Bundle
import java.util.LinkedHashSet
import javax.inject.Inject
import javax.inject.Singleton

@Singleton
class ActivityTracker @Inject constructor() :
    Application.ActivityLifecycleCallbacks {

    /**
     * LinkedHashSet keeps insertion order and ignores a listener that is added twice. Being a
     * public var, the whole set can be replaced from outside.
     */
    var listeners: MutableSet<ActivityListener> = LinkedHashSet()

    fun addListener(listener: ActivityListener) {
        listeners.add(listener)
    }

    override fun onActivityCreated(activity: Activity, savedInstanceState: Bundle?) {
        listeners.forEach {
            it.onCreated(activity)
        }
    }

    override fun onActivityResumed(activity: Activity) {
        listeners.forEach {
            it.onActivityResumed(activity)
        }
    }

    override fun onActivityPaused(activity: Activity) {}

    override fun onActivityStopped(activity: Activity) {}

    override fun onActivitySaveInstanceState(activity: Activity, outState: Bundle) {}

    override fun onActivityDestroyed(activity: Activity) {}

    override fun onActivityStarted(activity: Activity) {}

    interface ActivityListener {

        fun onCreated(activity: Activity?)
        fun onActivityResumed(activity: Activity)
    }
}

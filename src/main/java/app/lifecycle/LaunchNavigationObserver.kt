package app.lifecycle

import android.app.Activity
import app.common.ActionsView
import app.lifecycle2.ActivityTracker
import javax.inject.Inject
import javax.inject.Singleton
import net.tornerel.module.feature.splash.SplashActivity

/**
 * This class will only ask the [navigator] to navigate when the app is launched for the first time.
 *
 * @property navigator A view which will be asked to navigate when the app is first launched
 */
@Singleton
class LaunchNavigationObserver @Inject constructor(
    callback: ActivityTracker,
    private val navigator: ActionsView
) : ActivityTracker.ActivityListener {
    /**
     * A flag which is set to `true` when the app is first launched
     */
    private var shouldNavigate = false

    init {
        callback.addListener(this)

        // Navigation happens at most once per instance. Nothing sets this back to true after the
        // first created activity consumes it.
        this.shouldNavigate = true
    }

    /**
     * A SplashActivity created first disables navigation for good. A null activity is not a
     * SplashActivity, so it can still trigger onSubmit.
     */
    override fun onCreated(activity: Activity?) {
        when {
            // If the splash activity is created, don't navigate from here
            activity is SplashActivity -> this.shouldNavigate = false
            // If we just launched the app and navigation has not already happened, navigate
            this.shouldNavigate -> {
                this.navigator.onSubmit()

                // Prevent future navigation attempts
                this.shouldNavigate = false
            }

            // Navigation already happened, don't do anything
        }
    }

    /**
     * Resumes are ignored; only creation affects navigation.
     */
    override fun onActivityResumed(activity: Activity) {
    }
}

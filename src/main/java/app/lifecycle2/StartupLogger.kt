/*
 * A singleton whose construction requests the four injected dependencies and then logs "Started:
 * <name>" once for each, in list order. Injecting it is enough to create those dependencies.
 */
package app.lifecycle2

import app.callback.ResultCallback
import app.lifecycle.LaunchNavigationObserver
import app.lifecycle.SessionRecordsCleaner
import javax.inject.Inject
import javax.inject.Singleton
import logging.Logger
import net.tornerel.hungrily.tools.hooks.FirebaseTopicSubscription

@Singleton
class StartupLogger @Inject constructor(
    firebaseTornerelAnalytics: ResultCallback,
    subscriptionFirebase: FirebaseTopicSubscription,
    processDeathHandler: LaunchNavigationObserver,
    sessionRecordsCleaner: SessionRecordsCleaner,
) {

    init {

        // The first name comes from the runtime class of the injected ResultCallback; the other
        // three use their declared class names.
        val started = listOf(
            firebaseTornerelAnalytics.javaClass.simpleName,
            FirebaseTopicSubscription::class.java.simpleName,
            LaunchNavigationObserver::class.java.simpleName,
            SessionRecordsCleaner::class.java.simpleName,
        )

        for (s in started) {
            Logger.log("Started: $s")
        }
    }
}

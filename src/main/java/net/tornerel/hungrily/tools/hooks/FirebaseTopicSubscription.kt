/*
 * Keeps the device's Firebase messaging topics in step with the session and the default address.
 * When it is built, it registers for activity and event callbacks and subscribes to four fixed
 * topics. Creating the services home screen, or an address-selected or service-area-changed event,
 * derives a topic from the default address's city and swaps the saved location topic for it.
 * Creating the splash screen with no valid session drops the saved topic. The last location topic
 * is kept in AppSettings under location_top_subscription, which is how a later call knows which
 * topic to unsubscribe.
 */
package net.tornerel.hungrily.tools.hooks

import net.tornerel.module.feature.services.home.ServicesHomeActivity
import android.app.Activity
import android.content.Context
import app.errors.ScopeHolder
import app.eventbus.Event
import app.eventbus.EventListener
import app.eventbus.EventRegistry
import app.lifecycle2.ActivityTracker
import app.lifecycle2.ActivityTracker.ActivityListener
import app.service.BooleanFlagStore as SessionService
import app.settings.AppSettings
import app.qualefen.state.CheckoutState.AddressSelected
import com.google.firebase.ktx.Firebase
import com.google.firebase.messaging.ktx.messaging
import java.text.Normalizer
import javax.inject.Inject
import javax.inject.Singleton
import kotlinx.coroutines.launch
import net.tornerel.hungrily.engine.core.address.data.AddressesDatabase
import net.tornerel.hungrily.feature.shared.events.ServiceAreaChangedEvent
import net.tornerel.module.feature.splash.SplashActivity

@Singleton
class FirebaseTopicSubscription @Inject constructor(
    callback: ActivityTracker,
    subscriber: EventRegistry,
    private val scopeProvider: ScopeHolder,
    val context: Context,
    val settings: AppSettings,
    val session: SessionService
) : ActivityListener, EventListener {
    companion object {}


    /**
     * These run once per instance, and this class never unsubscribes from the four fixed topics,
     * only from the location topic.
     */
    init {
        callback.addListener(this)
        subscriber.subscribe("FirebaseTopicSubscription", this)
        Firebase.messaging.subscribeToTopic("ANNOUNCEMENTS")
        Firebase.messaging.subscribeToTopic("APP_UPDATES")
        Firebase.messaging.subscribeToTopic("ORDER_DETAILS")
        Firebase.messaging.subscribeToTopic("ORDER_TRACKING")
    }

    /**
     * The work runs on the holder's scope, so callers return at once. Nothing happens when the
     * session is invalid or there is no default address, and the saved topic then stays as it was.
     */
    fun updateTopicSubscription() {
        scopeProvider.scope.launch {
            if (session.isValid()) {
                val address =
                    AddressesDatabase.getInstance(context).addressDao().findDefault()
                // Topic name is the upper-cased city name with underscores, followed by the city id
                val currentLocation: String? = address?.let {
                    "${address.cityName.replace(" ", "_").uppercase()}_${address.cityId}"
                        // Topic names take only A-Z, a-z, 0-9 and -_.~%, so accents are taken off
                        // their letters and other characters dropped: "Las Piñas" gives "LAS_PINAS".
                        .let { Normalizer.normalize(it, Normalizer.Form.NFD) }
                        .replace(Regex("[^A-Za-z0-9_.~%-]"), "")
                }

                // The topic saved by an earlier update, or null when none was saved or the splash
                // screen cleared it.
                val locationTopicSubscription =
                    settings.getString("location_top_subscription", null)

                currentLocation?.also {

                        // There are three cases. With nothing saved, it only subscribes. With a
                        // different saved topic, say LAS_PINAS_12 saved and MAKATI_5 now, it
                        // unsubscribes from the old topic first and then subscribes to the new
                        // one. With an equal topic, nothing changes.
                        when {
                            locationTopicSubscription.isNullOrEmpty() -> {
                                Firebase.messaging.subscribeToTopic(currentLocation)
                            }
                            locationTopicSubscription.contentEquals(currentLocation).not() -> {
                                Firebase.messaging.unsubscribeFromTopic(
                                    locationTopicSubscription!!
                                )
                                Firebase.messaging.subscribeToTopic(currentLocation)
                            }
                            else -> Unit
                        }

                    // The topic is written in every case, even when unchanged, so the stored value
                    // matches the topic just handled.
                    settings.putString(
                        "location_top_subscription",
                        currentLocation
                    )

                }

            }
        }
    }

    /**
     * Only these two activity types trigger work; creating any other activity does nothing.
     */
    override fun onCreated(activity: Activity?) {
        (activity as? ServicesHomeActivity)?.also {
            updateTopicSubscription()
        }
        (activity as? SplashActivity)?.also {
            // With a logged-out session, the splash screen drops the city topic so the device
            // stops getting location pushes. A valid session changes nothing here, and the refresh
            // waits for the services home screen.
            scopeProvider.scope.launch {
                val shouldUnsubscribe = session.isValid().not()
                val locationTopic = settings.getString(
                    "location_top_subscription",
                    null
                )

                if (shouldUnsubscribe && locationTopic != null) {
                    Firebase.messaging.unsubscribeFromTopic(
                        locationTopic
                    )
                    // The saved topic is cleared so the next update sees nothing saved and only
                    // subscribes.
                    settings.putString("location_top_subscription", null)
                }
            }

        }
    }


    /**
     * Both event types lead to the same refresh, and any other event is ignored.
     */
    override fun onEvent(event: Event) {
        if (event is AddressSelected) {
            updateTopicSubscription()
        }

        if(event is ServiceAreaChangedEvent) {
            updateTopicSubscription()
        }
    }

    override fun onActivityResumed(activity: Activity) = Unit


}

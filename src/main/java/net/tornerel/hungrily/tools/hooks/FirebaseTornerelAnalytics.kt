/*
 * Puts the signed-in customer and the default address into Firebase Analytics and Crashlytics, so
 * events and crash reports carry who and where. It registers for activity and event callbacks when
 * built. Creating the services home screen sets or clears the user identity depending on the
 * session, and address-selected or Idle checkout events refresh the address. As a ResultCallback
 * it also writes success messages to the Crashlytics log and records failures as non-fatal
 * exceptions.
 */
package net.tornerel.hungrily.tools.hooks

import net.tornerel.module.feature.services.home.ServicesHomeActivity
import android.app.Activity
import android.content.Context
import app.callback.ResultCallback
import app.errors.ScopeHolder
import app.eventbus.Event
import app.eventbus.EventListener
import app.eventbus.EventRegistry
import app.lifecycle2.ActivityTracker
import app.lifecycle2.ActivityTracker.ActivityListener
import app.service.BooleanFlagStore as SessionService
import app.qualefen.state.CheckoutState.AddressSelected
import app.qualefen.state.CheckoutState.Idle
import com.google.firebase.analytics.FirebaseAnalytics
import com.google.firebase.crashlytics.FirebaseCrashlytics
import com.google.firebase.crashlytics.ktx.crashlytics
import com.google.firebase.ktx.Firebase
import javax.inject.Inject
import javax.inject.Singleton
import kotlinx.coroutines.launch
import net.tornerel.hungrily.engine.core.address.data.AddressesDatabase
import net.tornerel.hungrily.engine.core.customer.CustomerDatabase

@Singleton
class FirebaseTornerelAnalytics  @Inject constructor(
    private val context: Context,
    private val sessionService: SessionService,
    private val scopeProvider: ScopeHolder,
    eventBusSubscriber: EventRegistry,
    hooks: ActivityTracker,
) : ResultCallback,
    ActivityListener,
    EventListener {
    private val analytics: FirebaseAnalytics = FirebaseAnalytics.getInstance(context)
    private val crashlytics: FirebaseCrashlytics = Firebase.crashlytics

    companion object {}

    init {
        hooks.addListener(this)
        eventBusSubscriber.subscribe("FirebaseTornerelAlytics", this)
    }

    override fun onSuccess(message: String) {
        crashlytics.log(message)
    }

    override fun onFailure(exception: Throwable) {
        crashlytics.recordException(exception)
    }

    override fun onCreated(activity: Activity?) {
        (activity as? ServicesHomeActivity)?.also {
            // The database reads run in a coroutine on the holder's scope, so the activity
            // callback returns at once.
            scopeProvider.scope.launch {
                if (sessionService.isValid()) {

                    val customer = CustomerDatabase.getInstance(context).customerDao().get()

                    customer?.also {
                        // The parts are joined with single spaces: first A, last B and suffix C
                        // give "A B C", and an empty suffix leaves the result ending in a space.
                        val name = listOf(customer.firstName, customer.lastName, customer.suffix).joinToString(
                            " ",
                        )
                        val id = customer.id.toString()
                        val mobile = customer.mobilePhone

                        analytics.setUserId(id)
                        analytics.setUserProperty("name", name)
                        analytics.setUserProperty("mobile", mobile)

                        crashlytics.setUserId(id)
                        crashlytics.setCustomKey("name", name)
                        crashlytics.setCustomKey("mobile", mobile)
                    }

                    // The address is set in its own coroutine, so it may land after the user
                    // fields; it is set even when no customer row exists.
                    setAddress()
                } else {
                    // For a logged-out session, Analytics takes null to clear the id and
                    // properties, while Crashlytics takes empty strings, so both end up with no
                    // identity or address.
                    analytics.setUserId(null)
                    analytics.setUserProperty("name", null)
                    analytics.setUserProperty("mobile", null)

                    crashlytics.setUserId("")
                    crashlytics.setCustomKey("name", "")
                    crashlytics.setCustomKey("mobile", "")

                    analytics.setUserProperty("address", null)
                    crashlytics.setCustomKey("address", "")
                }
            }
        }
    }

    /**
     * Also called on its own from onEvent. With no default address, the earlier value stays.
     * Otherwise the value is barangay, city and province joined by a comma and a space, for
     * example "San Roque, Marikina, Metro Manila".
     */
    fun setAddress() {
        scopeProvider.scope.launch {
            val address = AddressesDatabase.getInstance(context).addressDao().findDefault()
            address?.also {
                val addressFields =
                    listOf(address.barangayName, address.cityName, address.provinceName)
                analytics.setUserProperty(
                    "address",
                    addressFields.joinToString(", "),
                )
                crashlytics.setCustomKey(
                    "address",
                    listOf(address.barangayName, address.cityName, address.provinceName).joinToString(
                        ", ",
                    ),
                )
            }
        }
    }

    override fun onEvent(event: Event) {
        // Idle triggers a refresh too, so the address is read again whenever checkout goes back to
        // idle, not only when an address is selected.
        if (event is AddressSelected || event is Idle) {
            setAddress()
        }
    }

    override fun onActivityResumed(activity: Activity) = Unit
}

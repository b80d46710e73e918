/*
 * Reads remote settings through SettingsApi endpoints and turns each response into a UiEvent for
 * callers of LocationRepository2. Each fetch method first looks up its own key in the inherited
 * cache. On a miss it builds a SettingsApi service from BindingHelper.withListener, a
 * ResultCallAdapterFactory and a Gson instance, stores the service, and then calls one endpoint
 * and unwraps the response. Keys are per method, not per API type, so methods whose Gson registers
 * different deserializers never share a service. loadQuote also keeps its last non-empty result in
 * cachedQuote.
 */
package net.tornerel.hungrily.engine.core.remoteconfig.data

import api.NetworkModule
import address.ServiceCreator
import address.BindingHelper
import app.location.repository.LocationRepository2
import app.network.ResultCache
import app.network.ResultCallAdapterFactory
import app.network.unwrap
import app.service.result.UiEvent
import app.settings.raw.AppVersionRaw
import app.settings.raw.DeliveryTimeRaw
import app.settings.raw.PaymentMethodSettingsRaw
import app.settings.raw.SupportDetailsRaw
import com.google.gson.Gson
import com.google.gson.GsonBuilder
import javax.inject.Inject
import javax.inject.Singleton
import net.tornerel.androidtoolbox.exception.TornerelDataNotAvailableException
import net.tornerel.hungrily.engine.core.remoteconfig.data.deserializer.DeliveryTimeDeserializer
import net.tornerel.hungrily.engine.core.remoteconfig.data.deserializer.MinimumAppVersionDeserializer
import net.tornerel.hungrily.engine.core.remoteconfig.data.deserializer.PaymentMethodSettingsDeserializer
import net.tornerel.hungrily.engine.core.remoteconfig.data.deserializer.SupportDetailsDeserializer
import remote.settings.SettingsApi
import strings.StringUtils

// Each endpoint is created once per key and then reused from the shared cache.
@Singleton
class RemoteConfigRepository @Inject constructor(private val option: NetworkModule) :
    ResultCache(), LocationRepository2 {

    // Quote kept after the first successful load so later calls skip the network.
    private var cachedQuote: String? = null

    /**
     * The result is the minimumAppVersion string from the unwrapped Android settings response,
     * placed into a VersionChecked event once it is known to be non-empty.
     */
    @Throws(TornerelDataNotAvailableException::class)
    override suspend fun fetchMinimumAppVersion(): UiEvent.VersionChecked {
        // This key's Gson registers MinimumAppVersionDeserializer for AppVersionRaw, so the
        // service cached here parses version responses with that adapter; reusing another method's
        // service would skip it.
        val settingsService: SettingsApi = if (!cache.containsKey("fetch_minimum_app_version")) {
            val okHttpClient = BindingHelper.withListener(option, ResultCallAdapterFactory())
            val gson = GsonBuilder()
            gson.registerTypeAdapter(AppVersionRaw::class.java, MinimumAppVersionDeserializer())
            val service = ServiceCreator.createService(gson.create(), okHttpClient, SettingsApi::class.java) as SettingsApi
            cache["fetch_minimum_app_version"] = service
            service
        } else {
            (cache["fetch_minimum_app_version"] ?: throw IllegalStateException("Oops, service is null")) as SettingsApi
        }

        val version = settingsService.fetchAndroidSettings().unwrap()

        // A missing or empty minimum version is reported as TornerelDataNotAvailableException rather
        // than passed on as an empty version.
        if (StringUtils.isEmpty(version.minimumAppVersion))
            throw TornerelDataNotAvailableException("No data available")

        return UiEvent.VersionChecked(version.minimumAppVersion)
    }

    /**
     * The result is a visibility flag taken from the pending-orders response; this service uses a
     * plain Gson with no registered adapters.
     */
    override suspend fun fetchPendingOrdersOverlaySettings(): UiEvent.VisibilityChanged {
        val settingsService: SettingsApi = if (!cache.containsKey("fetch_pending_orders_view")) {
            val okHttpClient = BindingHelper.withListener(option, ResultCallAdapterFactory())
            val service = ServiceCreator.createService(Gson(), okHttpClient, SettingsApi::class.java) as SettingsApi
            cache["fetch_pending_orders_view"] = service
            service
        } else {
            (cache["fetch_pending_orders_view"] ?: throw IllegalStateException("Oops, service is null")) as SettingsApi
        }

        val data = settingsService.fetchPendingOrdersView().unwrap()
        // An absent pendingOrdersView maps to false, so a missing field gives
        // VisibilityChanged(false) instead of a null flag.
        return UiEvent.VisibilityChanged(data.pendingOrdersView ?: false)
    }

    /**
     * Gson for this key registers SupportDetailsDeserializer for SupportDetailsRaw before the
     * service is created and cached.
     */
    override suspend fun fetchSupportDetails(): UiEvent.SupportContactRequested {
        val settingsService: SettingsApi = if (!cache.containsKey("fetch_support_details")) {
            val okHttpClient = BindingHelper.withListener(option, ResultCallAdapterFactory())
            val gson = GsonBuilder()
            gson.registerTypeAdapter(SupportDetailsRaw::class.java, SupportDetailsDeserializer())
            val service = ServiceCreator.createService(gson.create(), okHttpClient, SettingsApi::class.java) as SettingsApi
            cache["fetch_support_details"] = service
            service
        } else {
            (cache["fetch_support_details"] ?: throw IllegalStateException("Oops, service is null")) as SettingsApi
        }

        val details = settingsService.fetchSupportDetails().unwrap()
        // facebookPageId and supportNumber are passed through unchecked. Unlike the version and
        // quote methods, empty values do not raise TornerelDataNotAvailableException here.
        return UiEvent.SupportContactRequested(
            details.facebookPageId,
            details.supportNumber)
    }

    /**
     * The service for this key parses PaymentMethodSettingsRaw through
     * PaymentMethodSettingsDeserializer.
     */
    override suspend fun fetchPaymentMethodSettings(): UiEvent.FlagsChanged {
        val settingsService: SettingsApi = if (!cache.containsKey("fetch_payment_method_settings")) {
            val okHttpClient = BindingHelper.withListener(option, ResultCallAdapterFactory())
            val gson = GsonBuilder()
            gson.registerTypeAdapter(PaymentMethodSettingsRaw::class.java, PaymentMethodSettingsDeserializer())
            val service = ServiceCreator.createService(gson.create(), okHttpClient, SettingsApi::class.java) as SettingsApi
            cache["fetch_payment_method_settings"] = service
            service
        } else {
            (cache["fetch_payment_method_settings"] ?: throw IllegalStateException("Oops, service is null")) as SettingsApi
        }

        val details = settingsService.fetchPaymentMethods().unwrap()
        // The argument order is cashOnDelivery first and gcashOnDelivery second, and FlagsChanged
        // receives them in that position.
        return UiEvent.FlagsChanged(
            details.cashOnDelivery,
            details.gcashOnDelivery)
    }

    /**
     * Builds a plain-Gson service under its own key and returns the isEnabled value of the
     * first-order response wrapped in NotificationsToggled.
     */
    override suspend fun isFreeForNewCustomer(): UiEvent.NotificationsToggled {
        val settingsService: SettingsApi = if (!cache.containsKey("fetch_first_order_free_delivery_enabled")) {
            val okHttpClient = BindingHelper.withListener(option, ResultCallAdapterFactory())
            val service = ServiceCreator.createService(Gson(), okHttpClient, SettingsApi::class.java) as SettingsApi
            cache["fetch_first_order_free_delivery_enabled"] = service
            service
        } else {
            (cache["fetch_first_order_free_delivery_enabled"] ?: throw IllegalStateException("Oops, service is null")) as SettingsApi
        }

        val data = settingsService.fetchActivateFirstOrder().unwrap()
        return UiEvent.NotificationsToggled(data.isEnabled)
    }

    override suspend fun fetchDeliveryTime(): UiEvent.DimensionsChanged {
        val settingsService: SettingsApi = if (!cache.containsKey("fetch_delivery_time")) {
            val okHttpClient = BindingHelper.withListener(option, ResultCallAdapterFactory())
            val gson = GsonBuilder()
            // DeliveryTimeDeserializer is registered for DeliveryTimeRaw, so min and max arrive
            // through that adapter.
            gson.registerTypeAdapter(DeliveryTimeRaw::class.java, DeliveryTimeDeserializer())
            val service = ServiceCreator.createService(gson.create(), okHttpClient, SettingsApi::class.java) as SettingsApi
            cache["fetch_delivery_time"] = service
            service
        } else {
            (cache["fetch_delivery_time"] ?: throw IllegalStateException("Oops, service is null")) as SettingsApi
        }

        val time = settingsService.fetchDeliveryTime().unwrap()
        // Both bounds are converted with toInt and passed to DimensionsChanged with min first and
        // max second.
        return UiEvent.DimensionsChanged(time.min.toInt(), time.max.toInt())
    }

    @Throws(TornerelDataNotAvailableException::class)
    override suspend fun loadQuote(): UiEvent.ContentLoaded {
        // Once a quote has been stored, every later call returns it without touching the cache or
        // the network. The quote therefore stays the same for the life of this singleton instance.
        if (cachedQuote != null) {
            return UiEvent.ContentLoaded(cachedQuote!!).apply {
                cachedQuote = content
            }
        }

        // The quote endpoint uses a plain Gson and its own cache key, so it gets a service
        // separate from the other endpoints.
        val settingsService: SettingsApi = if (!cache.containsKey("service_selection_daily_quote")) {
            val okHttpClient = BindingHelper.withListener(option, ResultCallAdapterFactory())
            val service = ServiceCreator.createService(Gson(), okHttpClient, SettingsApi::class.java) as SettingsApi
            cache["service_selection_daily_quote"] = service
            service
        } else {
            (cache["service_selection_daily_quote"] ?: throw IllegalStateException("Oops, service is null")) as SettingsApi
        }

        val quote = settingsService.fetchServiceSelectionDailyQuote().unwrap()
        // An empty quote throws before cachedQuote is assigned, so it stays null and the next call
        // tries the network again.
        if (StringUtils.isEmpty(quote.quote))
            throw TornerelDataNotAvailableException("No data available")

        // Only a non-empty quote reaches this line, and apply records the event's content in
        // cachedQuote before the event is returned.
        return UiEvent.ContentLoaded(quote.quote).apply {
            cachedQuote = content
        }
    }

}

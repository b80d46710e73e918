/*
 * Declares Retrofit GET calls that each read one settings key from the same find endpoint. The key
 * is chosen by the keys[] query parameter. Each call returns the decoded body wrapped in Result2
 * of its matching raw type. All are suspend functions, so they must be called from a coroutine.
 */
package remote.settings

import app.network.Result2
import app.settings.raw.AppVersionRaw
import app.settings.raw.DeliveryTimeRaw
import app.settings.raw.FreeDeliveryForFistTimeUserRaw as FreeDeliveryForFirstTimeUserRaw
import app.settings.raw.PaymentMethodSettingsRaw
import app.settings.raw.PendingOrdersViewRaw
import app.settings.raw.QuoteRaw
import app.settings.raw.SupportDetailsRaw
import retrofit2.http.GET

interface SettingsApi {

    @GET("/acme/api/v1/settings/find?keys[]=delivery_time")
    suspend fun fetchDeliveryTime(): Result2<DeliveryTimeRaw>

    @GET("/acme/api/v1/settings/find?keys[]=support")
    suspend fun fetchSupportDetails(): Result2<SupportDetailsRaw>

    @GET("/acme/api/v1/settings/find?keys[]=service_selection_daily_quote")
    suspend fun fetchServiceSelectionDailyQuote(): Result2<QuoteRaw>

    /**
     * The activate_first_order key decodes into the first-time-user free-delivery raw type, which
     * is imported under an alias.
     */
    @GET("/acme/api/v1/settings/find?keys[]=activate_first_order")
    suspend fun fetchActivateFirstOrder(): Result2<FreeDeliveryForFirstTimeUserRaw>

    @GET("/acme/api/v1/settings/find?keys[]=android")
    suspend fun fetchAndroidSettings(): Result2<AppVersionRaw>

    @GET("/acme/api/v1/settings/find?keys[]=pending_orders_view")
    suspend fun fetchPendingOrdersView(): Result2<PendingOrdersViewRaw>

    @GET("/acme/api/v1/settings/find?keys[]=payment_methods")
    suspend fun fetchPaymentMethods(): Result2<PaymentMethodSettingsRaw>

}

/*
 * Fetches the delivery fee for a request. It turns the request into a string form map, gets the
 * FeesApi service from the inherited cache or builds it once, calls fetchFees and converts the raw
 * string amounts into doubles. The service is stored under CACHE_KEY on the first call, so later
 * calls skip the Gson and client setup.
 */
package net.tornerel.hungrily.engine.core.deliveryfee.data

import address.BindingHelper
import address.ServiceCreator
import api.NetworkModule
import app.delivery.DeliveryFee
import app.delivery.DeliveryFeeRequest
import app.deliveryfee.DeliveryFeeRaw
import app.deliveryfee.FeesApi
import app.dispatch2.Dispatcher
import app.network.ResultCache
import app.network.ResultCallAdapterFactory
import app.network.unwrap
import com.google.gson.GsonBuilder
import javax.inject.Inject
import javax.inject.Singleton
import net.tornerel.androidtoolbox.queryko.RequestParameterHelper
import app.text.parseDoubleOrNull

@Singleton
class DeliveryFeeRepository @Inject constructor(
    val hungrily: NetworkModule
) : ResultCache(), Dispatcher {
    override suspend fun dispatch(request: DeliveryFeeRequest): DeliveryFee {
        // hold param
        val paramHelper = RequestParameterHelper()
        // order_amount and account_id are always sent. stickered and barangay_id are sent only
        // when non-null, so a request with both null sends just two keys.
        paramHelper.add("order_amount", request.orderAmount.toString())
        paramHelper.add("account_id", request.accountId.toString())

        request.stickered?.let {
            paramHelper.add("stickered", it.toString())
        }
        request.barangayId?.let {
            paramHelper.add("barangay_id", it)
        }

        val body: Map<String, String> = paramHelper.params

        val factory = ResultCallAdapterFactory()
        val service: FeesApi
        if (!this.cache.containsKey(CACHE_KEY)) {
            val apiClient = BindingHelper.withListener(
                hungrily,
            factory)
            // serializeNulls and setLenient apply to this service's Gson, and DeliveryFeeRaw
            // replies are read through DeliveryFeeDeserializer.
            val gson = GsonBuilder()
                .serializeNulls()
                .registerTypeAdapter(DeliveryFeeRaw::class.java, DeliveryFeeDeserializer())
                .setLenient()
                .create()
            service = ServiceCreator.createService(gson, apiClient, FeesApi::class.java)
            this.cache[CACHE_KEY] = service
        } else if (this.cache[CACHE_KEY] == null) {
            throw IllegalStateException("Oops, service is null")
        } else {
            service = this.cache[CACHE_KEY] as FeesApi
        }
        val result = service.fetchFees(body).unwrap()

        // Each amount string goes through parseDoubleOrNull and falls back to 0.0 when that gives
        // null, so the result never holds a null amount. The four promo and subsidy flags are
        // copied unchanged.
        return DeliveryFee(
            deliveryFee = result.deliveryFee.parseDoubleOrNull() ?: 0.0,
            allSubsidyFee = result.allSubsidyFee.parseDoubleOrNull() ?: 0.0,
            merchantSubsidy = result.merchantSubsidy.parseDoubleOrNull() ?: 0.0,
            internalSubsidy = result.internalSubsidy.parseDoubleOrNull() ?: 0.0,
            carrierSubsidy = result.carrierSubsidy.parseDoubleOrNull() ?: 0.0,
            deliveryCost = result.deliveryCost.parseDoubleOrNull() ?: 0.0,
            baseDeliveryFee = result.baseDeliveryFee.parseDoubleOrNull() ?: 0.0,
            locationFee = result.locationFee.parseDoubleOrNull() ?: 0.0,
            promoStickered = result.promoStickered,
            promoFirstOrder = result.promoFirstOrder,
            merchantSubsidized = result.merchantSubsidized,
            firstTimeOrder = result.firstTimeOrder
        )
    }

    companion object {
        /**
         * Key for this repository's FeesApi entry in the cache.
         */
        private const val CACHE_KEY = "delivery_Fee"
    }
}

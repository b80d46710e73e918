/*
 * Fetches the activated payment methods and turns each raw entry into a PaymentMethod enum
 * constant. On first use it builds a Gson that decodes the response list through
 * PaymentMethodsDeserializer. It creates a PaymentMethodApi service from that Gson and stores it
 * under one key in the cache inherited from ResultCache, so later calls reuse the service. The
 * unwrapped response is then matched, entry by entry, against the enum's values.
 */
package net.tornerel.hungrily.engine.core.paymentmethod.data

import address.BindingHelper
import address.ServiceCreator
import api.NetworkModule
import app.billing.PaymentMethodContract
import app.network.ResultCache
import app.network.ResultCallAdapterFactory
import app.network.unwrap
import app.payment.PaymentMethodRaw
import app.payment.PaymentMethodApi
import app.reflect.typetoken.TypeToken
import com.google.gson.GsonBuilder
import net.tornerel.hungrily.api.models.paymentmethod.PaymentMethod
import javax.inject.Inject

class PaymentMethodRepository @Inject constructor(private val option: NetworkModule) :
    ResultCache(), PaymentMethodContract {

    override suspend fun fetch(params: Map<String, String>): List<PaymentMethod> {
        val clientBuilder = ResultCallAdapterFactory()
        // Only the key's presence decides whether to build, so a key stored with a null value
        // falls into the else branch and throws.
        val service = if (!cache.containsKey("fetch_payment_methods")) {
            val retrofit = BindingHelper.withListener(option, clientBuilder)
            val gsonBuilder = GsonBuilder()
            // builder flags known only by their shrunk field names
            gsonBuilder.enableComplexMapKeySerialization()
            gsonBuilder.serializeNulls()

            // Registering against the list type hands the whole response body to
            // PaymentMethodsDeserializer instead of Gson's default list handling.
            gsonBuilder.registerTypeAdapter(
                PaymentMethodListType().type,
                PaymentMethodsDeserializer()
            )

            val builtService = ServiceCreator.createService(
                gsonBuilder.create(),
                retrofit,
                PaymentMethodApi::class.java
            )

            cache["fetch_payment_methods"] = builtService
            builtService
        } else {
            if (cache["fetch_payment_methods"] == null) {
                throw IllegalStateException("Oops, service is null")
            }

            cache["fetch_payment_methods"] as PaymentMethodApi
        }

        val result = service.getActivatedPaymentMethods(params).unwrap()
        return result.map { paymentMethodRaw ->
            val paymentMethodStr = paymentMethodRaw.paymentMethod

            var matchingPaymentMethod: PaymentMethod? = null
            // The match ignores letter case, and the first constant in declaration order wins. A
            // string that matches no value maps to INVALID rather than failing the fetch.
            loop@ for (paymentMethod in PaymentMethod.values()) {
                if (paymentMethod.value.equals(paymentMethodStr, true)) {
                    matchingPaymentMethod = paymentMethod
                    break@loop
                }
            }
            matchingPaymentMethod ?: PaymentMethod.INVALID
        }
    }

    internal class PaymentMethodListType : TypeToken<List<@JvmSuppressWildcards PaymentMethodRaw>?>()
}

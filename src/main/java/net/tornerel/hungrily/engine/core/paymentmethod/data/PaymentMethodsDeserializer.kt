/*
 * Decodes a payment-method response into a list of PaymentMethodRaw from the element JsonExtractor
 * finds under the "json" and "activated_payment_methods" keys.
 */
package net.tornerel.hungrily.engine.core.paymentmethod.data

import address.GsonFactory
import address.JsonExtractor
import app.payment.PaymentMethodRaw
import com.google.gson.JsonDeserializationContext
import com.google.gson.JsonDeserializer
import com.google.gson.JsonElement
import java.lang.reflect.Type

class PaymentMethodsDeserializer : JsonDeserializer<List<PaymentMethodRaw>> {
    override fun deserialize(
        json: JsonElement,
        typeOfT: Type,
        context: JsonDeserializationContext
    ): List<PaymentMethodRaw> {
        val element = JsonExtractor.extract(
            json,
            "json",
            "activated_payment_methods"
        )

        val gson = GsonFactory.createGson()
        // asJsonArray throws IllegalStateException if that element is not an array. Items are read
        // by a Gson from GsonFactory, not by the context, so the outer list adapter isn't applied
        // to them.
        val items = element.asJsonArray.map { gson.fromJson(it, PaymentMethodRaw::class.java) }
        return items
    }
}

/*
 * Extracts PaymentMethodSettingsRaw from the nested "payment_methods" object, so the adapter
 * registered for that type reads one section of a larger settings document.
 */
package net.tornerel.hungrily.engine.core.remoteconfig.data.deserializer

import com.google.gson.Gson
import com.google.gson.JsonDeserializationContext
import com.google.gson.JsonDeserializer
import com.google.gson.JsonElement
import java.lang.reflect.Type
import app.settings.raw.PaymentMethodSettingsRaw

class PaymentMethodSettingsDeserializer : JsonDeserializer<PaymentMethodSettingsRaw> {
    override fun deserialize(
        json: JsonElement?,
        typeOfT: Type?,
        context: JsonDeserializationContext?
    ): PaymentMethodSettingsRaw {

        // A separate default Gson does the mapping, so type adapters registered on the outer Gson
        // or the context are bypassed. Null json fails at the !! assertion.
        return Gson().fromJson(
            json!!.asJsonObject.getAsJsonObject("payment_methods"),
            PaymentMethodSettingsRaw::class.java
        )

    }
}

/*
 * Gson deserializer for DeliveryFeeRaw that requires the JSON to be an object and maps it with a
 * plain Gson instance.
 */
package net.tornerel.hungrily.engine.core.deliveryfee.data

import app.deliveryfee.DeliveryFeeRaw
import com.google.gson.GsonBuilder
import com.google.gson.JsonDeserializationContext
import com.google.gson.JsonDeserializer
import com.google.gson.JsonElement
import java.lang.reflect.Type

class DeliveryFeeDeserializer : JsonDeserializer<DeliveryFeeRaw?> {
    override fun deserialize(
        json: JsonElement,
        typeOfT: Type?,
        context: JsonDeserializationContext?
    ): DeliveryFeeRaw {
        val content = json.asJsonObject

        // A fresh Gson without this adapter does not call back into this deserializer for the same
        // type.
        val deliveryFee = GsonBuilder().create().fromJson(content, DeliveryFeeRaw::class.java)

        return deliveryFee
    }
}

/*
 * Turns a response body into a list of DeliveryStatusDto by taking the element that JsonExtractor
 * returns for the keys json and order_delivery_statuses. It then maps each array item with a Gson
 * built by GsonFactory.
 */
package net.tornerel.hungrily.engine.core.deliverystatus.data

import remote.DeliveryStatusDto
import address.GsonFactory
import address.JsonExtractor
import com.google.gson.JsonDeserializationContext
import com.google.gson.JsonDeserializer
import com.google.gson.JsonElement
import java.lang.reflect.Type

class DeliveryStatusesDeserializer : JsonDeserializer<Any> {
    override fun deserialize(
        json: JsonElement, typeOfT: Type, context: JsonDeserializationContext
    ): Any {
        val element = JsonExtractor.extract(json, "json", "order_delivery_statuses")
        val gson = GsonFactory.createGson()
        // Items are parsed with the factory Gson rather than through context. asJsonArray throws
        // if the extracted element is not an array.
        return element.asJsonArray.map { e ->
            gson.fromJson(e, DeliveryStatusDto::class.java)
        }
    }
}

/*
 * Deserializes a response whose array sits under "json" and then "orders" into a list of OrderRaw,
 * parsing each element with OrderDeserializer(false).
 */
package net.tornerel.hungrily.engine.core.order.data

import address.JsonExtractor
import app.order.OrderRaw
import com.google.gson.GsonBuilder
import com.google.gson.JsonDeserializationContext
import com.google.gson.JsonDeserializer
import com.google.gson.JsonElement
import java.lang.reflect.Type

class OrdersDeserializer : JsonDeserializer<Any>  {
    override fun deserialize(
        json: JsonElement,
        typeOfT: Type,
        context: JsonDeserializationContext
    ): Any {
        val list = JsonExtractor.extract(json, "json", "orders").asJsonArray

        // A new Gson instance is built on every call, and an empty array yields an empty list.
        val adapterFactory = GsonBuilder().apply {
            registerTypeAdapter(OrderRaw::class.java, OrderDeserializer(false))
        }.create()

        return list.map {
            adapterFactory.fromJson(it, OrderRaw::class.java)
        }
    }
}

/*
 * Reads a list of DetailedOrderRaw from the element that JsonExtractor.extract returns for "json"
 * and "orders". Each element goes through DetailedOrderDeserializer, which is registered on a
 * local Gson.
 */
package net.tornerel.hungrily.engine.core.order.data

import address.JsonExtractor
import app.order.DetailedOrderRaw
import com.google.gson.GsonBuilder
import com.google.gson.JsonDeserializationContext
import com.google.gson.JsonDeserializer
import com.google.gson.JsonElement
import java.lang.reflect.Type

class DetailedOrdersDeserializer: JsonDeserializer<List<DetailedOrderRaw>> {
  override fun deserialize(
    json: JsonElement,
    type: Type,
    context: JsonDeserializationContext
  ): List<DetailedOrderRaw> {
    val jsonObj = JsonExtractor.extract(json, "json", "orders")
    val orders = jsonObj.asJsonArray

    val gson = GsonBuilder()
      .registerTypeAdapter(DetailedOrderRaw::class.java, DetailedOrderDeserializer(withParentObject = false))
      .create()
    return orders.map { it ->
      gson.fromJson(it, DetailedOrderRaw::class.java)
    }
  }
}

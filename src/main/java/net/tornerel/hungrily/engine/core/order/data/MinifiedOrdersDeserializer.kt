/*
 * Reads a list of MinifiedOrderRaw from the element that JsonExtractor.extract returns for "json"
 * and "orders". Each element is parsed through MinifiedOrderDeserializer.
 */
package net.tornerel.hungrily.engine.core.order.data

import address.JsonExtractor
import app.order.MinifiedOrderRaw
import com.google.gson.GsonBuilder
import com.google.gson.JsonDeserializationContext
import com.google.gson.JsonDeserializer
import com.google.gson.JsonElement
import java.lang.reflect.Type

class MinifiedOrdersDeserializer: JsonDeserializer<List<MinifiedOrderRaw>> {
  override fun deserialize(
    json: JsonElement,
    type: Type,
    context: JsonDeserializationContext
  ): List<MinifiedOrderRaw> {
    val jsonObj = JsonExtractor.extract(json, "json", "orders")
    val orders = jsonObj.asJsonArray

    // Registering the adapter makes each fromJson call below go through MinifiedOrderDeserializer.
    // An element that is not an object makes its asJsonObject throw.
    val gson = GsonBuilder()
      .registerTypeAdapter(MinifiedOrderRaw::class.java, MinifiedOrderDeserializer())
      .create()
    return orders.map { it ->
      gson.fromJson(it, MinifiedOrderRaw::class.java)
    }
  }
}

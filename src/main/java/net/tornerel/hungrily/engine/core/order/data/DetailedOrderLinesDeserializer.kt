/*
 * Reads a list of DetailedOrderLineRaw from the element that JsonExtractor.extract returns for
 * "json" and "order_lines". Each array element is parsed on its own with a Gson from GsonFactory.
 */
package net.tornerel.hungrily.engine.core.order.data

import address.JsonExtractor
import address.GsonFactory
import app.order.DetailedOrderLineRaw
import com.google.gson.JsonDeserializationContext
import com.google.gson.JsonDeserializer
import com.google.gson.JsonElement
import java.lang.reflect.Type

class DetailedOrderLinesDeserializer: JsonDeserializer<List<DetailedOrderLineRaw>> {
  override fun deserialize(
    json: JsonElement,
    type: Type,
    context: JsonDeserializationContext
  ): List<DetailedOrderLineRaw> {
    val jsonObj = JsonExtractor.extract(json, "json", "order_lines")
    // The extracted element must be an array, or asJsonArray throws.
    val orderLines = jsonObj.asJsonArray

    val gson = GsonFactory.createGson()

    return orderLines.map { it ->
      gson.fromJson(it, DetailedOrderLineRaw::class.java)
    }
  }
}

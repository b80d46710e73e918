/*
 * Maps one JSON object to MinifiedOrderRaw with a fresh Gson, so no adapters from the calling Gson
 * apply. MinifiedOrdersDeserializer runs it on each element.
 */
package net.tornerel.hungrily.engine.core.order.data

import app.order.MinifiedOrderRaw
import com.google.gson.GsonBuilder
import com.google.gson.JsonDeserializationContext
import com.google.gson.JsonDeserializer
import com.google.gson.JsonElement
import java.lang.reflect.Type

class MinifiedOrderDeserializer: JsonDeserializer<MinifiedOrderRaw> {
  override fun deserialize(
    json: JsonElement,
    type: Type,
    context: JsonDeserializationContext
  ): MinifiedOrderRaw {
    val jsonObj = json.asJsonObject
    // A new Gson is built here because deserializing through the context would call this adapter
    // again.
    val gson = GsonBuilder()
      .serializeNulls()
      .create()

    return gson.fromJson(jsonObj, MinifiedOrderRaw::class.java)
  }
}

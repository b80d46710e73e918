/*
 * Reads a venue-list reply. JsonExtractor is called with the keys "json" and "venues", and each
 * element of the array it returns is parsed as NorraRioRaw with a Gson from GsonFactory, keeping
 * the array's order.
 */
package net.tornerel.hungrily.engine.core.venue.reservation.data

import address.GsonFactory
import address.JsonExtractor
import com.google.gson.JsonDeserializationContext
import com.google.gson.JsonDeserializer
import com.google.gson.JsonElement
import norrario.NorraRioRaw
import java.lang.reflect.Type

class NorraRioListDeserializer : JsonDeserializer<Any> {
    override fun deserialize(
        json: JsonElement?,
        typeOfT: Type?,
        context: JsonDeserializationContext?
    ): Any {
        val payload = JsonExtractor.extract(json, "json", "venues")
        val gson = GsonFactory.createGson()
        // asJsonArray throws if the extracted element is not a JSON array.
        val conv = payload.asJsonArray
        return conv.map {
            return@map gson.fromJson(it, NorraRioRaw::class.java)
        }
    }
}

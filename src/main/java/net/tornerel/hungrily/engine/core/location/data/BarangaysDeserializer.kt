/*
 * Parses a response into a list of BarangayRaw, one entry per array element. The array is fetched
 * with JsonExtractor.extract using the key names "json" and "barangays", and each element is
 * parsed by a Gson from GsonFactory.
 */
package net.tornerel.hungrily.engine.core.location.data

import address.GsonFactory
import address.JsonExtractor
import app.location.remote.BarangayRaw
import com.google.gson.JsonDeserializationContext
import com.google.gson.JsonDeserializer
import com.google.gson.JsonElement
import java.lang.reflect.Type

class BarangaysDeserializer: JsonDeserializer<List<BarangayRaw>> {
    override fun deserialize(json: JsonElement, typeOfT: Type?, context: JsonDeserializationContext?): List<BarangayRaw> {
        val barangays = JsonExtractor.extract(json, "json", "barangays")
        val gson = GsonFactory.createGson()

        // asJsonArray throws IllegalStateException when the extracted element is not an array; an
        // empty array yields an empty list.
        return barangays.asJsonArray.map {
            jsonElement -> gson.fromJson(
                jsonElement,
                BarangayRaw::class.java
            )
        }
    }
}

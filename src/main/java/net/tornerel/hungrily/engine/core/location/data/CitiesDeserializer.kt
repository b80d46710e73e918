/*
 * Turns a response into a list of CityRaw. It asks JsonExtractor for the element under the keys
 * "json" and "cities", then parses each array element with a GsonFactory Gson.
 */
package net.tornerel.hungrily.engine.core.location.data

import address.GsonFactory
import address.JsonExtractor
import app.location.remote.CityRaw
import com.google.gson.JsonDeserializationContext
import com.google.gson.JsonDeserializer
import com.google.gson.JsonElement
import java.lang.reflect.Type

class CitiesDeserializer: JsonDeserializer<List<CityRaw>> {
    override fun deserialize(json: JsonElement, typeOfT: Type?, context: JsonDeserializationContext?): List<CityRaw> {
        val cities = JsonExtractor.extract(json, "json", "cities")
        val gson = GsonFactory.createGson()

        // An empty array gives an empty list, and a non-array element makes asJsonArray throw.
        return cities.asJsonArray.map { jsonElement -> gson.fromJson(jsonElement, CityRaw::class.java) }
    }
}

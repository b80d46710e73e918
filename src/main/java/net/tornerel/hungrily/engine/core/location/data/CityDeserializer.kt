/*
 * Reads one CityRaw from the "city" member of the response object. A new plain Gson does the
 * parsing, so adapters registered elsewhere, including this one, are not applied.
 */
package net.tornerel.hungrily.engine.core.location.data

import app.location.remote.CityRaw
import com.google.gson.Gson
import com.google.gson.JsonDeserializationContext
import com.google.gson.JsonDeserializer
import com.google.gson.JsonElement
import java.lang.reflect.Type

class CityDeserializer: JsonDeserializer<CityRaw> {
    override fun deserialize(json: JsonElement, typeOfT: Type?, context: JsonDeserializationContext?): CityRaw {
        // This throws if the top-level element is not an object, or if "city" is present but is
        // not an object.
        val city = json.asJsonObject.getAsJsonObject("city")

        return Gson().fromJson(city, CityRaw::class.java)
    }
}

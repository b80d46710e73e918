/*
 * Parses a response into a list of ProvinceRaw. JsonExtractor is given the keys "json" and
 * "provinces", and each element of the returned array is parsed by a GsonFactory Gson.
 */
package net.tornerel.hungrily.engine.core.location.data

import address.GsonFactory
import address.JsonExtractor
import app.location.remote.ProvinceRaw
import com.google.gson.JsonDeserializationContext
import com.google.gson.JsonDeserializer
import com.google.gson.JsonElement
import java.lang.reflect.Type

class ProvincesDeserializer: JsonDeserializer<List<ProvinceRaw>> {
    override fun deserialize(json: JsonElement, typeOfT: Type?, context: JsonDeserializationContext?): List<ProvinceRaw> {
        val provinces = JsonExtractor.extract(json, "json", "provinces")
        val gson = GsonFactory.createGson()

        // The result has the same order and size as the array; an empty array gives an empty list,
        // and a non-array element makes asJsonArray throw.
        return provinces.asJsonArray.map {
            jsonElement -> gson.fromJson(
                jsonElement,
                ProvinceRaw::class.java
            )
        }
    }
}

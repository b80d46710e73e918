/*
 * Reads one ProvinceRaw from a response. It finds the inner element through JsonExtractor with the
 * keys "json" and "province", then parses it with a new plain Gson, so this deserializer is not
 * applied again.
 */
package net.tornerel.hungrily.engine.core.location.data

import address.JsonExtractor
import app.location.remote.ProvinceRaw
import com.google.gson.Gson
import com.google.gson.JsonDeserializationContext
import com.google.gson.JsonDeserializer
import com.google.gson.JsonElement
import java.lang.reflect.Type

class ProvinceDeserializer: JsonDeserializer<ProvinceRaw> {
    override fun deserialize(json: JsonElement, typeOfT: Type?, context: JsonDeserializationContext?): ProvinceRaw {
        val province = JsonExtractor.extract(json, "json", "province")

        return Gson().fromJson(province, ProvinceRaw::class.java)
    }
}

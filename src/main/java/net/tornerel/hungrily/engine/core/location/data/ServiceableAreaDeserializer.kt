/*
 * Parses a top-level JSON array into ServiceableAreaRaw items, one per element, using a Gson with
 * default settings. No wrapper object is removed first, so the input itself must be an array or
 * asJsonArray throws.
 */
package net.tornerel.hungrily.engine.core.location.data

import app.location.remote.ServiceableAreaRaw
import com.google.gson.GsonBuilder
import com.google.gson.JsonDeserializationContext
import com.google.gson.JsonDeserializer
import com.google.gson.JsonElement
import java.lang.reflect.Type

class ServiceableAreaDeserializer: JsonDeserializer<List<ServiceableAreaRaw>> {
    override fun deserialize(json: JsonElement, typeOfT: Type?, context: JsonDeserializationContext?): List<ServiceableAreaRaw> {
        val gson = GsonBuilder().create()

        return json.asJsonArray.map {
            jsonElement -> gson.fromJson(
                jsonElement,
                ServiceableAreaRaw::class.java
            )
        }
    }
}

/*
 * Gson deserializer for ReferenceRaw that maps the element JsonExtractor.extract returns for
 * "json", "device" using a fresh default Gson, which has no adapter registered and so never calls
 * back into this class.
 */
package net.tornerel.hungrily.engine.core.reference.data

import address.JsonExtractor
import app.db.ReferenceRaw
import com.google.gson.Gson
import com.google.gson.JsonDeserializationContext
import com.google.gson.JsonDeserializer
import com.google.gson.JsonElement
import java.lang.reflect.Type

class ReferenceDeserializer: JsonDeserializer<ReferenceRaw> {
        override fun deserialize(json: JsonElement, type: Type?, context: JsonDeserializationContext?): ReferenceRaw {
                val e = JsonExtractor.extract(json, "json", "device")
                return Gson().fromJson(e, ReferenceRaw::class.java)
        }
}

package net.tornerel.hungrily.engine.core.venue.reservation.data

import address.JsonExtractor
import com.google.gson.GsonBuilder
import com.google.gson.JsonDeserializationContext
import com.google.gson.JsonDeserializer
import com.google.gson.JsonElement
import norrario.NorraRioRaw
import java.lang.reflect.Type

class NorraRioDeserializer : JsonDeserializer<Any> {
    override fun deserialize(
        json: JsonElement?,
        typeOfT: Type?,
        context: JsonDeserializationContext?
    ): Any? {
        // Takes the element reached through the keys "json" and then "venue", and parses only that
        // part.
        val payload = JsonExtractor.extract(json, "json", "venue")
        // A plain Gson is used so that parsing NorraRioRaw does not call this deserializer
        // again.
        val gson = GsonBuilder().create()
        return gson.fromJson(payload, NorraRioRaw::class.java)
    }
}

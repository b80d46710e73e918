/*
 * Reads the reply to a reservation request. It takes the object under the top-level "venue" key
 * and parses only that inner object as CreateNorraRioResultRaw, dropping the outer wrapper.
 */
package net.tornerel.hungrily.engine.core.venue.reservation.data

import com.google.gson.GsonBuilder
import com.google.gson.JsonDeserializationContext
import com.google.gson.JsonDeserializer
import com.google.gson.JsonElement
import norrario.CreateNorraRioResultRaw
import java.lang.reflect.Type

class CreateVenueResultDeserializer : JsonDeserializer<Any> {
    override fun deserialize(
        json: JsonElement,
        typeOfT: Type?,
        context: JsonDeserializationContext?
    ): Any {
        val payload = json.asJsonObject
        val gson = GsonBuilder().create()
        // Throws if the reply has no "venue" member, because get then returns null.
        val venue = payload.get("venue").asJsonObject
        return gson.fromJson(venue, CreateNorraRioResultRaw::class.java)
    }
}

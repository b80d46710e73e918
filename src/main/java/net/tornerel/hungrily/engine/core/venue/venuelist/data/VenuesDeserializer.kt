/*
 * Reads the "venues" member of a JSON object and parses it into a list of VenueRaw with a separate
 * default Gson instance.
 */
package net.tornerel.hungrily.engine.core.venue.venuelist.data

import com.google.gson.GsonBuilder
import com.google.gson.JsonDeserializationContext
import com.google.gson.JsonDeserializer
import com.google.gson.JsonElement
import java.lang.reflect.Type
import venue.VenueListType
import venue.VenueRaw

class VenuesDeserializer : JsonDeserializer<List<VenueRaw>> {
    override fun deserialize(json: JsonElement, type: Type?, context: JsonDeserializationContext?): List<VenueRaw> {
        val jsonObj = json.asJsonObject

        val venuesJson = jsonObj.get("venues")

        // A freshly built Gson has no adapters registered, so parsing the inner array never calls
        // back into this deserializer.
        return GsonBuilder().create().fromJson(
            venuesJson,
            VenueListType().type
        )
    }
}

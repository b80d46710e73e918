/*
 * Reads the array under the "caterings" key of a response object and maps each element to a
 * CateringRaw with a Gson from GsonFactory.
 */
package net.tornerel.hungrily.engine.core.catering.reservation.data

import address.GsonFactory
import app.catering2.CateringRaw
import com.google.gson.JsonDeserializationContext
import com.google.gson.JsonDeserializer
import com.google.gson.JsonElement
import java.lang.reflect.Type

class CateringListDeserializer: JsonDeserializer<List<CateringRaw>>  {
    override fun deserialize(
        json: JsonElement,
        typeOfT: Type,
        context: JsonDeserializationContext
    ): List<CateringRaw> {
        val caterings = json.asJsonObject.get("caterings")
        val gson = GsonFactory.createGson()
        // A missing "caterings" key gives null, and a value that is not an array cannot be read as
        // one, so either case throws here.
        return caterings.asJsonArray.map {
            gson.fromJson(it, CateringRaw::class.java)
        }
    }
}

/*
 * Reads the reply to a creation request: it takes the object under the "catering" key and maps it
 * to a CateringSummary with a new Gson, so this adapter is not entered again.
 */
package net.tornerel.hungrily.engine.core.catering.reservation.data

import app.catering2.CateringSummary
import com.google.gson.GsonBuilder
import com.google.gson.JsonDeserializationContext
import com.google.gson.JsonDeserializer
import com.google.gson.JsonElement
import java.lang.reflect.Type

class CreateCateringResultDeserializer: JsonDeserializer<CateringSummary> {

    override fun deserialize(
        json: JsonElement,
        type: Type?,
        context: JsonDeserializationContext?
    ): CateringSummary {
        // Throws if "catering" is missing or is not an object.
        val catering = json.asJsonObject.get("catering").asJsonObject
        val gson = GsonBuilder().create()
        return gson.fromJson(catering, CateringSummary::class.java)
    }
}

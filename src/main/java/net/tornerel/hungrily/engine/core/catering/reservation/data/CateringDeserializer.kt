/*
 * Turns a response element into a CateringRaw. It uses JsonExtractor with the names "json" and
 * "catering" to pick a nested element, then maps that element with Gson.
 */
package net.tornerel.hungrily.engine.core.catering.reservation.data

import address.JsonExtractor
import app.catering2.CateringRaw
import com.google.gson.GsonBuilder
import com.google.gson.JsonDeserializationContext
import com.google.gson.JsonDeserializer
import com.google.gson.JsonElement
import java.lang.reflect.Type

class CateringDeserializer: JsonDeserializer<CateringRaw> {
    override fun deserialize(
        json: JsonElement?,
        typeOfT: Type?,
        context: JsonDeserializationContext?
    ): CateringRaw? {
        val catering = JsonExtractor.extract(json, "json", "catering")
        // A new Gson without this adapter registered maps the inner element, so mapping does not
        // call back into this deserializer.
        val gson = GsonBuilder().create()
        return gson.fromJson(catering, CateringRaw::class.java)
    }
}

/*
 * Gson deserializer that turns the "store_hours" array inside a JSON object into a list of
 * QualeFenRaw and ignores the object's other fields.
 */
package net.tornerel.hungrily.engine.core.qualefen.data

import app.qualefen.data.QualeFenListType
import app.qualefen.data.QualeFenRaw
import com.google.gson.GsonBuilder
import com.google.gson.JsonDeserializationContext
import com.google.gson.JsonDeserializer
import com.google.gson.JsonElement
import java.lang.reflect.Type

class StoreHoursListDeserializer : JsonDeserializer<List<QualeFenRaw>> {
    override fun deserialize(
        json: JsonElement,
        typeOfT: Type?,
        context: JsonDeserializationContext?
    ): List<QualeFenRaw> {
        // Decodes with a new Gson that has no registered adapters, so this deserializer is not
        // entered again for the list.
        return GsonBuilder().create().fromJson(json.asJsonObject.getAsJsonArray("store_hours"), QualeFenListType().type)
    }
}

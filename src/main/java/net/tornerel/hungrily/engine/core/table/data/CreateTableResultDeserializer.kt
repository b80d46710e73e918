/*
 * Reads a response whose payload sits under a "table" key and maps only that inner object onto
 * CreateTableResultRaw.
 */
package net.tornerel.hungrily.engine.core.table.data

import app.reservation.table.CreateTableResultRaw
import com.google.gson.GsonBuilder
import com.google.gson.JsonDeserializationContext
import com.google.gson.JsonDeserializer
import com.google.gson.JsonElement
import java.lang.reflect.Type

internal class CreateTableResultDeserializer : JsonDeserializer<CreateTableResultRaw> {
    override fun deserialize(json: JsonElement, typeOfT: Type?, context: JsonDeserializationContext?): CreateTableResultRaw {
        // A missing "table" key gives null here, and the asJsonObject call then throws.
        val tableRaw = json.asJsonObject["table"].asJsonObject
        // A fresh default Gson is used instead of the context, so this deserializer is not called
        // again for the same type, and no other adapters are applied.
        return GsonBuilder().create().fromJson(tableRaw, CreateTableResultRaw::class.java)
    }
}

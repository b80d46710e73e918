/*
 * Unwraps a single table from the "table" key of a response and maps it onto TableRaw with a
 * default Gson.
 */
package net.tornerel.hungrily.engine.core.table.data

import app.reservation.table.TableRaw
import com.google.gson.GsonBuilder
import com.google.gson.JsonDeserializationContext
import com.google.gson.JsonDeserializer
import com.google.gson.JsonElement
import java.lang.reflect.Type

internal class TableDeserializer : JsonDeserializer<TableRaw> {
    override fun deserialize(json: JsonElement, typeOfT: Type?, context: JsonDeserializationContext?): TableRaw {
        val tableRaw = json.asJsonObject["table"]
        // Using a plain Gson keeps this adapter from recursing into itself, since it is registered
        // for TableRaw.
        return GsonBuilder().create().fromJson(tableRaw, TableRaw::class.java)
    }
}

/*
 * Turns a response of the form {"tables": [...]} into a list of TableRaw, mapping each array
 * element separately.
 */
package net.tornerel.hungrily.engine.core.table.data

import address.GsonFactory
import app.reservation.table.TableRaw
import com.google.gson.JsonDeserializationContext
import com.google.gson.JsonDeserializer
import com.google.gson.JsonElement
import java.lang.reflect.Type

internal class TableListDeserializer : JsonDeserializer<List<TableRaw>> {
    override fun deserialize(json: JsonElement, typeOfT: Type?, context: JsonDeserializationContext?): List<TableRaw> {
        val tablesRaw = json.asJsonObject["tables"]
        val gson = GsonFactory.createGson()
        // An empty array gives an empty list, and a missing "tables" key makes asJsonArray throw.
        // The order of the list follows the order of the array.
        return tablesRaw.asJsonArray.map { gson.fromJson(it, TableRaw::class.java) }
    }
}

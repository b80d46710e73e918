/*
 * Turns a table recommendation into a Gson JSON object. Its text property lists province and city
 * or municipality, puts the establishment under a Restaurant Name label, then adds the device
 * model.
 */
package net.tornerel.hungrily.engine.core.slack.data

import android.os.Build
import app.recommendation.RecommendedTable
import com.google.gson.JsonElement
import com.google.gson.JsonObject
import com.google.gson.JsonSerializationContext
import com.google.gson.JsonSerializer
import java.lang.reflect.Type

class RecommendedTableSerializer : JsonSerializer<RecommendedTable> {
    override fun serialize(
        src: RecommendedTable,
        typeOfSrc: Type?,
        context: JsonSerializationContext?
    ): JsonElement {
        val jsonObject = JsonObject()
        // The leading newline makes the text start with an empty line.
        jsonObject.addProperty(
            "text",
            "\nProvince: ${src.province}" +
                    "\nCity/Municipality: ${src.city}" +
                    "\nRestaurant Name: ${src.establishment}" +
                    "\nSent from: ${Build.MODEL}"
        )
        return jsonObject
    }
}

/*
 * Turns a venue recommendation into a Gson JSON object. Its single text property lists province,
 * city or municipality and establishment on labeled lines, ending with the device model.
 */
package net.tornerel.hungrily.engine.core.slack.data

import android.os.Build
import app.recommendation.RecommendedVenue
import com.google.gson.JsonElement
import com.google.gson.JsonObject
import com.google.gson.JsonSerializationContext
import com.google.gson.JsonSerializer
import java.lang.reflect.Type

class RecommendedVenueSerializer : JsonSerializer<RecommendedVenue> {
    override fun serialize(
        src: RecommendedVenue,
        typeOfSrc: Type?,
        context: JsonSerializationContext?
    ): JsonElement {
        val jsonObject = JsonObject()

        // The layout and labels match RecommendedTableSerializer line for line, including the
        // leading empty line. Changing one without the other makes the two messages differ.
        jsonObject.addProperty(
            "text", "\nProvince: ${src.province}" +
                    "\nCity/Municipality: ${src.city}" +
                    "\nRestaurant Name: ${src.establishment}" +
                    "\nSent from: ${Build.MODEL}"
        )

        return jsonObject
    }
}

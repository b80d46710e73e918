/*
 * Turns a location recommendation into a Gson JSON object. Its text property holds the city or
 * municipality and the barangay on labeled lines, followed by the device model.
 */
package net.tornerel.hungrily.engine.core.slack.data

import android.os.Build
import app.recommendation.RecommendedLocation
import com.google.gson.JsonElement
import com.google.gson.JsonObject
import com.google.gson.JsonSerializationContext
import com.google.gson.JsonSerializer
import java.lang.reflect.Type

class RecommendedLocationSerializer : JsonSerializer<RecommendedLocation> {
    override fun serialize(
        src: RecommendedLocation,
        typeOfSrc: Type?,
        context: JsonSerializationContext?
    ): JsonElement {
        val jsonObject = JsonObject()
        // Values are written as given, with no capitalization step.
        jsonObject.addProperty(
            "text",
            "City/Municipality: ${src.city}" +
                    "\nBarangay: ${src.barangay}" +
                    "\nSent from: ${Build.MODEL}"
        )
        return jsonObject
    }
}

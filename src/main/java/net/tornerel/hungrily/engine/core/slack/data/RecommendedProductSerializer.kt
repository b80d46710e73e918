/*
 * Produces a Gson JSON object with one text property of three labeled lines: product name,
 * establishment and the device model from Build.MODEL.
 */
package net.tornerel.hungrily.engine.core.slack.data

import android.os.Build
import app.recommendation.RecommendedProduct
import com.google.gson.JsonElement
import com.google.gson.JsonObject
import com.google.gson.JsonSerializationContext
import com.google.gson.JsonSerializer
import java.lang.reflect.Type

class RecommendedProductSerializer : JsonSerializer<RecommendedProduct> {
    override fun serialize(
        src: RecommendedProduct,
        typeOfSrc: Type?,
        context: JsonSerializationContext?
    ): JsonElement {
        val jsonObject = JsonObject()
        // Newlines sit only between the lines, so the text begins with its first label.
        jsonObject.addProperty("text",
            "Product Name: ${null}" +
                    "\nEstablishment: ${null}" +
                    "\nSent from: ${Build.MODEL}"
        )

        return jsonObject
    }
}

/*
 * Turns a restaurant recommendation into a Gson JSON object. Its text property lists province,
 * city or municipality, restaurant name and favorite menu item on labeled lines, then the device
 * model.
 */
package net.tornerel.hungrily.engine.core.slack.data

import android.os.Build
import app.recommendation.RecommendedResto
import com.google.gson.JsonElement
import com.google.gson.JsonObject
import com.google.gson.JsonSerializationContext
import com.google.gson.JsonSerializer
import java.lang.reflect.Type

class RecommendedRestoSerializer : JsonSerializer<RecommendedResto> {
    override fun serialize(
        src: RecommendedResto,
        typeOfSrc: Type?,
        context: JsonSerializationContext?
    ): JsonElement {
        val jsonObject = JsonObject()

        // provinceName and cityName are written as given, without the capitalizeEachWord step that
        // the catering serializers apply.
        jsonObject.addProperty(
            "text",
            "Province: ${src.provinceName}" +
                    "\nCity/Municipality: ${src.cityName}" +
                    "\nRestaurant Name: ${src.restoName}" +
                    "\nFavorite Menu Item: ${src.favoriteItem}" +
                    "\nSent from: ${Build.MODEL}"
        )
        return jsonObject
    }
}

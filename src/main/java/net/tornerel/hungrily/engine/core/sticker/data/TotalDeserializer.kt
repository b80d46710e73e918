/*
 * Gson deserializer that builds a StickersResponse from the integer "stickers" field of a JSON
 * object and ignores any other fields; PointsRepository registers it.
 */
package net.tornerel.hungrily.engine.core.sticker.data

import app.sticker.remote.StickersResponse
import com.google.gson.JsonDeserializationContext
import com.google.gson.JsonDeserializer
import com.google.gson.JsonElement
import java.lang.reflect.Type

class TotalDeserializer : JsonDeserializer<StickersResponse> {
    override fun deserialize(
        json: JsonElement,
        typeOfT: Type?,
        context: JsonDeserializationContext?
    ): StickersResponse {
        val obj = json.asJsonObject
        // For example, {"stickers": 7} gives a response that carries 7.
        return StickersResponse(obj.get("stickers").asInt)
    }
}

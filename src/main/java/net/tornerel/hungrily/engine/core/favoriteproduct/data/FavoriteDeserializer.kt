/*
 * Unwraps a single favorite from a response whose payload sits under "favorite", and maps that
 * inner object to FavoriteProductRaw.
 */
package net.tornerel.hungrily.engine.core.favoriteproduct.data

import app.favorite.FavoriteProductRaw
import com.google.gson.Gson
import com.google.gson.JsonDeserializationContext
import com.google.gson.JsonDeserializer
import com.google.gson.JsonElement
import java.lang.reflect.Type

class FavoriteDeserializer : JsonDeserializer<FavoriteProductRaw> {

    override fun deserialize(json: JsonElement?,
                             typeOfT: Type?,
                             context: JsonDeserializationContext?): FavoriteProductRaw {

        val gson = Gson()
        // The element must be a non-null JSON object: null fails the !! check, and a non-object
        // fails in asJsonObject.
        val jsonData = json!!.asJsonObject

        // The fresh Gson has no adapter for FavoriteProductRaw, so the inner object is bound by
        // default reflection rather than coming back into this method.
        return gson.fromJson(jsonData.getAsJsonObject("favorite"), FavoriteProductRaw::class.java)
    }
}

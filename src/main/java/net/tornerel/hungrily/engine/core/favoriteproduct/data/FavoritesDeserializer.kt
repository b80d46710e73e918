/*
 * Pulls the "favorites" array out of a list response and converts it into a list of
 * FavoriteProductRaw. It uses a Gson from GsonFactory and the list type supplied by
 * FavoriteProductListType.
 */
package net.tornerel.hungrily.engine.core.favoriteproduct.data

import address.GsonFactory
import app.favorite.FavoriteProductListType
import app.favorite.FavoriteProductRaw
import com.google.gson.JsonDeserializationContext
import com.google.gson.JsonDeserializer
import com.google.gson.JsonElement
import java.lang.reflect.Type

class FavoritesDeserializer : JsonDeserializer<List<FavoriteProductRaw>> {

    override fun deserialize(json: JsonElement?,
                             typeOfT: Type?,
                             context: JsonDeserializationContext?): List<FavoriteProductRaw> {

        val gson = GsonFactory.createGson()

        // The element must be a non-null JSON object. Only the "favorites" array is read, and
        // every other key is ignored.
        val favoriteProducts = json!!.asJsonObject.getAsJsonArray("favorites")

        return gson.fromJson(favoriteProducts, FavoriteProductListType().type)
    }
}

/*
 * Turns an add-favorite request into a JSON body that nests its product id and account id under
 * one object for Gson to send. The repository registers it for the request type when it builds the
 * add-favorite service.
 */
package net.tornerel.hungrily.engine.core.favoriteproduct.data

import app.favorite.AddFavoriteRaw as AddFavoriteRequest
import com.google.gson.JsonElement
import com.google.gson.JsonObject
import com.google.gson.JsonSerializationContext
import com.google.gson.JsonSerializer
import java.lang.reflect.Type

class AddFavoriteSerializer : JsonSerializer<AddFavoriteRequest> {

    /**
     * The type and context are not used. The result is always a new object and is never null, even
     * though the return type allows it.
     */
    override fun serialize(src: AddFavoriteRequest,
                        type: Type?,
                        context: JsonSerializationContext?): JsonElement? {

        val addFavoriteRequestData = src
        val jsonObject = JsonObject()

        // The request body wraps both ids in a "favorite" object
        val favoriteJsonObject = JsonObject()
        favoriteJsonObject.addProperty("product_id", addFavoriteRequestData.productId)
        favoriteJsonObject.addProperty("account_id", addFavoriteRequestData.accountId)

        jsonObject.add("favorite", favoriteJsonObject)

        return jsonObject
    }
}

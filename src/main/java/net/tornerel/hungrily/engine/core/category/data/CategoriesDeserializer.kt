/*
 * Turns a JSON object into a list of raw categories by reading only its "categories" member and
 * parsing that member with a separate Gson instance.
 */
package net.tornerel.hungrily.engine.core.category.data

import app.category.CategoryList
import app.category.CategoryRaw
import address.GsonFactory
import com.google.gson.JsonDeserializationContext
import com.google.gson.JsonDeserializer
import com.google.gson.JsonElement
import java.lang.reflect.Type

class CategoriesDeserializer : JsonDeserializer<List<CategoryRaw>>{
    override fun deserialize(
        json: JsonElement?,
        typeOfT: Type?,
        context: JsonDeserializationContext?
    ): List<CategoryRaw> {
        // A null element throws here through the non-null assertion, before any parsing happens.
        val data = json!!.asJsonObject.get("categories")
        return GsonFactory.createGson().fromJson(data, CategoryList().type)
    }
}

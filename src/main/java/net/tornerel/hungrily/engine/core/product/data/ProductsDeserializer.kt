/*
 * Maps the "products" array of a JSON object to a list of ProductRaw, one entry per element in
 * order. Any string tag_list is turned into a JSON array in place before each element goes through
 * a fresh Gson. The steps match ProductUnitsDeserializer except for the array key read.
 */
package net.tornerel.hungrily.engine.core.product.data

import app.factory.ProductRaw
import com.google.gson.Gson
import com.google.gson.GsonBuilder
import com.google.gson.JsonDeserializationContext
import com.google.gson.JsonDeserializer
import com.google.gson.JsonElement
import com.google.gson.JsonNull
import com.google.gson.JsonPrimitive
import java.lang.reflect.Type
import java.util.ArrayList
import java.util.Objects

class ProductsDeserializer: JsonDeserializer<Any> {
    override fun deserialize(
        json: JsonElement?,
        typeOfT: Type?,
        context: JsonDeserializationContext?
    ): Any {
        // A null json element fails here with NullPointerException from the !! operator.
        val rootJsonObject = json!!.asJsonObject
        val products = rootJsonObject.getAsJsonArray("products")

        val data: MutableList<ProductRaw> = ArrayList()

        for (product in products) {
            val baseObject = product.asJsonObject

            val tagListVal: JsonElement = Objects.requireNonNull(baseObject.get("tag_list"))

            // A comma separated tag string is replaced by a JSON array of tags
            if(!(tagListVal is JsonNull) && tagListVal is JsonPrimitive) {
                val tagListStr: String = tagListVal.asString

                val tagList: List<String> = tagListStr.split(",")

                baseObject.remove("tag_list")

                // For "a,b,c" the element now holds the array ["a","b","c"] under tag_list.
                baseObject.add("tag_list", Gson().toJsonTree(tagList))
            }

            data.add(
                GsonBuilder().create().fromJson(baseObject, ProductRaw::class.java)
            )
        }

        return data
    }
}

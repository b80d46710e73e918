/*
 * Decodes a ProductRaw the same way as ProductDeserializer, but reads the fields from a "unit"
 * object. A string tag_list is rewritten as an array inside the input tree, and a fresh Gson
 * without this adapter builds the result.
 */
package net.tornerel.hungrily.engine.core.product.data

import app.factory.ProductRaw
import com.google.gson.Gson
import com.google.gson.JsonDeserializationContext
import com.google.gson.JsonDeserializer
import com.google.gson.JsonElement
import java.lang.reflect.Type

class ProductUnitDeserializer : JsonDeserializer<ProductRaw> {
    override fun deserialize(
        json: JsonElement,
        typeOfT: Type,
        context: JsonDeserializationContext
    ): ProductRaw {
        val productObj = json
            .asJsonObject
            .get("unit")
            .asJsonObject

        val tagItems = productObj.get("tag_list")
        if (!tagItems.isJsonNull && tagItems.isJsonPrimitive) {
            // convert string to list format
            val tagItemsStr = tagItems.asString
            // For example, "x,y" yields two tags and a number 5 yields ["5"]. JSON null and array
            // values skip this block and pass through unchanged.
            val commaSplitList = tagItemsStr.split(",")
            productObj.remove("tag_list")
            productObj.add("tag_list", Gson().toJsonTree(commaSplitList))
        }

        return Gson().fromJson(productObj, ProductRaw::class.java)
    }
}

/*
 * Reads one ProductRaw from a response that nests its fields under a "product" object. A
 * comma-separated tag_list string is rewritten as a JSON array in place before Gson builds the
 * object.
 */
package net.tornerel.hungrily.engine.core.product.data

import app.factory.ProductRaw
import com.google.gson.Gson
import com.google.gson.JsonDeserializationContext
import com.google.gson.JsonDeserializer
import com.google.gson.JsonElement
import java.lang.reflect.Type

class ProductDeserializer : JsonDeserializer<ProductRaw> {
    override fun deserialize(
        json: JsonElement,
        typeOfT: Type,
        context: JsonDeserializationContext
    ): ProductRaw {
        val productObj = json
            .asJsonObject
            .get("product")
            .asJsonObject

        val tagItems = productObj.get("tag_list")
        if (!tagItems.isJsonNull && tagItems.isJsonPrimitive) {
            // convert string to list format
            val tagItemsStr = tagItems.asString
            // split neither trims nor drops empty parts, so "a, b" gives ["a", " b"] and "" gives
            // [""].
            val commaSplitList = tagItemsStr.split(",")
            productObj.remove("tag_list")
            productObj.add("tag_list", Gson().toJsonTree(commaSplitList))
        }

        // A fresh Gson without this adapter is used, so building the ProductRaw does not re-enter
        // this deserializer.
        return Gson().fromJson(productObj, ProductRaw::class.java)
    }
}

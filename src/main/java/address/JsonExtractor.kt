package address

import com.google.gson.JsonElement

/**
 * Reads the element that a response envelope holds under nested keys, such as json.addresses.
 */
object JsonExtractor {
    fun extract(json: JsonElement?, vararg keys: String): JsonElement =
        keys.fold(json!!) { element, key -> element.asJsonObject.get(key) }
}

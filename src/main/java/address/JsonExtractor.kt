package address

import com.google.gson.JsonElement

/**
 * Reads the element that a response envelope holds under nested keys, such as json.addresses.
 * The backend stand-in sends the body without the outer "json" envelope: then the walk starts
 * at the body itself.
 */
object JsonExtractor {
    fun extract(json: JsonElement?, vararg keys: String): JsonElement =
        keys.fold(json!!) { element, key -> element.asJsonObject.get(key) ?: if (key == "json") element else null!! }
}

/*
 * Turns an HTTP error body into one readable error string. parseErrorCode checks the text with
 * isValidJson, parses it with toJsonObject, then reads error_code and messages, joining array
 * entries with commas. The class keeps no state between calls.
 */
package net.tornerel.hungrily.api.toolbox

import com.google.gson.Gson
import com.google.gson.JsonArray
import com.google.gson.JsonElement
import com.google.gson.JsonObject
import com.google.gson.stream.JsonReader
import java.io.StringReader
import javax.inject.Inject

class HttpErrorParser @Inject constructor() {
    fun isValidJson(value: String): Boolean {
        try {
            // Any exception while reading one JSON value means the text is treated as invalid.
            Gson().getAdapter(JsonElement::class.java).read(JsonReader(StringReader(value)))
            return true
        } catch (e: Exception) {
            return false
        }
    }

    // "messages" takes precedence over "error_code" when both are present
    fun parseErrorCode(value: String): String? {
        // Stays null for non-JSON text or when neither key is present.
        var errorCode: String? = null

        if (isValidJson(value)) {
            val json = value.toJsonObject()

            if (json.has("error_code")) {
                val element = json.get("error_code")

                errorCode = if (element is JsonArray) {
                    val error = json.getAsJsonArray("error_code").joinToString(", ") { it.asString }
                    // A period is added only if none appears anywhere in the joined text:
                    // ["a","b"] gives "a, b.".
                    if (error.contains(".")) {
                        error
                    } else "$error."
                } else {
                    // A single value is returned as it is, with no period added.
                    json.getAsJsonPrimitive("error_code").asString
                }
            }

            if (json.has("messages")) {
                val element = json.getAsJsonArray("messages").joinToString(", ") { it.asString }

                errorCode = if (element.contains(".")) {
                    element
                } else "$element."
            }
        }

        return errorCode
    }

    fun String.toJsonObject(): JsonObject {
        return Gson().fromJson(this, JsonObject::class.java)
    }
}

/*
 * Parses the server's reply by stepping into its "order_manifest" member and mapping that object
 * onto ManifestResponse.
 */
package net.tornerel.hungrily.engine.core.ordermanifest.data

import app.manifest.ManifestResponse
import com.google.gson.Gson
import com.google.gson.JsonDeserializationContext
import com.google.gson.JsonDeserializer
import com.google.gson.JsonElement
import java.lang.reflect.Type

class SendOrderManifestResultDeserializer: JsonDeserializer<ManifestResponse> {
    override fun deserialize(
        json: JsonElement?,
        typeOfT: Type?,
        context: JsonDeserializationContext?
    ): ManifestResponse {
        // Throws a NullPointerException for a null element, and an IllegalStateException from
        // getAsJsonObject when the root is not a JSON object.
        val orderManifest = json!!.getAsJsonObject().getAsJsonObject("order_manifest")
        // A fresh Gson is used instead of the context. Calling the context for ManifestResponse
        // would re-enter this deserializer and recurse without end.
        return Gson().fromJson(orderManifest, ManifestResponse::class.java)
    }

}

/*
 * Converts a JSON object's "ads" array into an ArrayList of ElribexRaw, parsing one element at a
 * time.
 */
package net.tornerel.hungrily.engine.core.elribex.data

import elribex.ElribexRaw
import com.google.gson.GsonBuilder
import com.google.gson.JsonDeserializationContext
import com.google.gson.JsonDeserializer
import com.google.gson.JsonElement
import java.lang.reflect.Type

class ElribexDeserializer : JsonDeserializer<Any?> {
    override fun deserialize(json: JsonElement, typeOfT: Type?, context: JsonDeserializationContext?): Any {
        val jsonObject = json.asJsonObject
        // This throws if "ads" is absent or is not an array, and an empty array gives an empty
        // list.
        val data =  jsonObject.get("ads").asJsonArray
        val listing = arrayListOf<ElribexRaw>()

        data.forEach {
            // Each element is parsed by a fresh default Gson, not with this adapter's settings.
            listing.add(GsonBuilder().create().fromJson(it, ElribexRaw::class.java))
        }

        return listing
    }

}

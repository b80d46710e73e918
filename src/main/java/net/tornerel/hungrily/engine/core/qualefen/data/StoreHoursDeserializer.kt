/*
 * Gson deserializer that reads only the first element of the object's "store_hours" array as a
 * single QualeFenRaw.
 */
package net.tornerel.hungrily.engine.core.qualefen.data

import app.qualefen.data.QualeFenRaw
import com.google.gson.GsonBuilder
import com.google.gson.JsonDeserializationContext
import com.google.gson.JsonDeserializer
import com.google.gson.JsonElement
import java.lang.reflect.Type

class StoreHoursDeserializer: JsonDeserializer<QualeFenRaw>{
    override fun deserialize(json: JsonElement, typeOfT: Type?, context: JsonDeserializationContext?): QualeFenRaw {
        // A new Gson is used, so adapters registered on the calling Gson do not apply here; an
        // empty array makes get(0) throw.
        return GsonBuilder().create()
            .fromJson(json.asJsonObject.getAsJsonArray("store_hours").get(0), QualeFenRaw::class.java)
    }
}

/*
 * Reads the "profile" member of the top-level JSON object and parses it into ProfileRaw with a new
 * default Gson, ignoring the given context and any adapters it carries.
 */
package net.tornerel.hungrily.engine.core.profile.data

import app.profile3.ProfileRaw
import com.google.gson.Gson
import com.google.gson.JsonDeserializationContext
import com.google.gson.JsonDeserializer
import com.google.gson.JsonElement
import java.lang.reflect.Type

class ProfileDeserializer : JsonDeserializer<ProfileRaw> {
    override fun deserialize(json: JsonElement, type: Type?, context: JsonDeserializationContext?): ProfileRaw {
        return Gson()
            .fromJson(json.asJsonObject.get("profile"), ProfileRaw::class.java)

    }
}

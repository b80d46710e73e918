/*
 * Parses an update-profile response by taking the "profile" member of the top-level JSON object.
 * It maps that member to UpdateProfileResultRaw with a new default Gson rather than the given
 * context.
 */
package net.tornerel.hungrily.engine.core.profile.data

import app.profile3.UpdateProfileResultRaw
import com.google.gson.Gson
import com.google.gson.JsonDeserializationContext
import com.google.gson.JsonDeserializer
import com.google.gson.JsonElement
import java.lang.reflect.Type

class UpdateProfileDeserializer : JsonDeserializer<UpdateProfileResultRaw> {
    override fun deserialize(json: JsonElement, typeOfT: Type, context: JsonDeserializationContext?): UpdateProfileResultRaw {
        return Gson()
            .fromJson(json.asJsonObject.get("profile"),UpdateProfileResultRaw::class.java)
    }

}

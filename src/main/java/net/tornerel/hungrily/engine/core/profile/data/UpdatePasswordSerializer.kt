/*
 * Writes a PasswordRaw as {"profile": {"password": ...}}, nesting the password under a profile
 * object; only the password is written and the context is unused.
 */
package net.tornerel.hungrily.engine.core.profile.data

import app.profile3.PasswordRaw
import com.google.gson.JsonElement
import com.google.gson.JsonObject
import com.google.gson.JsonSerializationContext
import com.google.gson.JsonSerializer
import java.lang.reflect.Type

class UpdatePasswordSerializer : JsonSerializer<PasswordRaw> {
    override fun serialize(src: PasswordRaw, typeOfSrc: Type?, context: JsonSerializationContext?): JsonElement {
        val json = JsonObject()
        val profile = JsonObject()
        profile.addProperty("password",src.password)
        json.add("profile",profile);
        return json
    }
}

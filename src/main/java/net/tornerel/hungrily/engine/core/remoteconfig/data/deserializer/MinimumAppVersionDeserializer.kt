/*
 * Builds AppVersionRaw from a two-level path in the settings JSON, first "android" and then
 * "customer" inside it, and ignores all sibling objects.
 */
package net.tornerel.hungrily.engine.core.remoteconfig.data.deserializer

import com.google.gson.Gson
import com.google.gson.JsonDeserializationContext
import com.google.gson.JsonDeserializer
import com.google.gson.JsonElement
import java.lang.reflect.Type
import app.settings.raw.AppVersionRaw

class MinimumAppVersionDeserializer : JsonDeserializer<AppVersionRaw> {
    override fun deserialize(
        json: JsonElement?,
        typeOfT: Type?,
        context: JsonDeserializationContext?
    ): AppVersionRaw {
        // If "android" is absent, getAsJsonObject returns null and the chained call throws
        // NullPointerException. Mapping uses a fresh default Gson.
        return Gson().fromJson(
            json!!.asJsonObject.getAsJsonObject("android").getAsJsonObject("customer"),
            AppVersionRaw::class.java
        )
    }
}

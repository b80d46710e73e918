/*
 * Builds MaintenanceStatusRaw from only the nested "maintenance" object of the incoming settings
 * JSON, ignoring every other field at the top level.
 */
package net.tornerel.hungrily.engine.core.remoteconfig.data.deserializer

import com.google.gson.Gson
import com.google.gson.JsonDeserializationContext
import com.google.gson.JsonDeserializer
import com.google.gson.JsonElement
import java.lang.reflect.Type
import app.settings.raw.MaintenanceStatusRaw

class MaintenanceStatusDeserializer : JsonDeserializer<MaintenanceStatusRaw> {
    override fun deserialize(
        json: JsonElement?,
        typeOfT: Type?,
        context: JsonDeserializationContext?
    ): MaintenanceStatusRaw {
        // The mapping uses a fresh default Gson, not the context, so custom adapters do not apply.
        // A null element throws at !!.
        return Gson().fromJson(
            json!!.asJsonObject.getAsJsonObject("maintenance"),
            MaintenanceStatusRaw::class.java
        )
    }
}

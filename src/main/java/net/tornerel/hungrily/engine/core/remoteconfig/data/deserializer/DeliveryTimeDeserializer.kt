/*
 * Reads DeliveryTimeRaw from the nested "delivery_time" object, so a Gson with this adapter
 * registered can parse a whole settings payload into that one section.
 */
package net.tornerel.hungrily.engine.core.remoteconfig.data.deserializer

import com.google.gson.Gson
import com.google.gson.JsonDeserializationContext
import com.google.gson.JsonDeserializer
import com.google.gson.JsonElement
import java.lang.reflect.Type
import app.settings.raw.DeliveryTimeRaw

class DeliveryTimeDeserializer : JsonDeserializer<DeliveryTimeRaw> {
    override fun deserialize(
        json: JsonElement?,
        typeOfT: Type?,
        context: JsonDeserializationContext?
    ): DeliveryTimeRaw {

        // A new plain Gson maps the section, so adapters on the calling Gson are not used. A null
        // json fails at !!, and a non-object json throws IllegalStateException.
        return Gson().fromJson(
            json!!.asJsonObject.getAsJsonObject("delivery_time"),
            DeliveryTimeRaw::class.java
        )

    }
}

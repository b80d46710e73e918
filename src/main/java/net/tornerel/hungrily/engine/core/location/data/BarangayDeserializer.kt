/*
 * Reads one BarangayRaw from a response object that holds it under its "barangay" member. The
 * inner object is parsed by a new plain Gson with no registered adapters, so this deserializer
 * never calls itself.
 */
package net.tornerel.hungrily.engine.core.location.data

import app.location.remote.BarangayRaw
import com.google.gson.Gson
import com.google.gson.JsonDeserializationContext
import com.google.gson.JsonDeserializer
import com.google.gson.JsonElement
import java.lang.reflect.Type

class BarangayDeserializer: JsonDeserializer<BarangayRaw> {
    override fun deserialize(json: JsonElement?, typeOfT: Type?, context: JsonDeserializationContext?): BarangayRaw {
        // The !! throws on a null element, and getAsJsonObject throws if the "barangay" member is
        // present but is not a JSON object.
        val barangay = json!!.asJsonObject.getAsJsonObject("barangay")

        return Gson().fromJson(barangay, BarangayRaw::class.java)
    }
}

/*
 * Gson deserializer that hands JsonExtractor the keys "json" and "address" and maps the element it
 * returns onto AddressRaw with a default Gson instance, ignoring the supplied context.
 */
package net.tornerel.hungrily.engine.core.address.data

import address.AddressRaw
import address.JsonExtractor
import com.google.gson.GsonBuilder
import com.google.gson.JsonDeserializationContext
import com.google.gson.JsonDeserializer
import com.google.gson.JsonElement
import java.lang.reflect.Type

class AddressDeserializer : JsonDeserializer<AddressRaw> {

    override fun deserialize(
        json: JsonElement,
        typeOfT: Type?,
        context: JsonDeserializationContext?
    ): AddressRaw {
        val addressJsonObject = JsonExtractor.extract(json, "json", "address")
        return GsonBuilder().create().fromJson(addressJsonObject, AddressRaw::class.java)
    }
}

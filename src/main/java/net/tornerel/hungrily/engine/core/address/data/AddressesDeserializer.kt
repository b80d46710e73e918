/*
 * Maps the array JsonExtractor finds under "json" and "addresses" to AddressRaw objects, one per
 * element, using GsonFactory's Gson.
 */
package net.tornerel.hungrily.engine.core.address.data

import address.AddressRaw
import address.GsonFactory
import address.JsonExtractor
import com.google.gson.JsonDeserializationContext
import com.google.gson.JsonDeserializer
import com.google.gson.JsonElement
import java.lang.reflect.Type

class AddressesDeserializer : JsonDeserializer<List<AddressRaw>> {
    override fun deserialize(
        json: JsonElement,
        typeOfT: Type?,
        context: JsonDeserializationContext?
    ): List<AddressRaw> {
        val addressesJsonElement = JsonExtractor.extract(json, "json", "addresses")
        val gson = GsonFactory.createGson()
        // asJsonArray throws IllegalStateException when the element isn't an array; an empty array
        // gives an empty list.
        val addresses = addressesJsonElement.asJsonArray.map {
            gson.fromJson(it, AddressRaw::class.java)
        }
        return addresses
    }
}

/*
 * Builds the JSON body for a new address: the request's fields go into an inner object under
 * snake_case keys, and that object is then wrapped under a single "address" key.
 */
package net.tornerel.hungrily.engine.core.address.data

import address2.CreateAddressRequest
import com.google.gson.JsonElement
import com.google.gson.JsonObject
import com.google.gson.JsonSerializationContext
import com.google.gson.JsonSerializer
import java.lang.reflect.Type

class CreateAddressRequestSerializer : JsonSerializer<CreateAddressRequest> {
    override fun serialize(
        src: CreateAddressRequest,
        typeOfSrc: Type,
        context: JsonSerializationContext?
    ): JsonElement {
        val addressJsonObject = JsonObject().also {
            it.addProperty("name", src.name)
            it.addProperty("building", src.building)
            it.addProperty("street", src.street)
            it.addProperty("province_id", src.provinceId)
            it.addProperty("barangay_id", src.barangayId)
            it.addProperty("city_id", src.cityId)
            it.addProperty("landmark", src.landmark)
            // Coordinates go out under the short keys "lat" and "long", not the property names.
            it.addProperty("lat", src.latitude)
            it.addProperty("long", src.longitude)
            it.addProperty("default", src.isDefault)
        }

        // Result shape: {"address": {"name": ..., ..., "default": ...}}; no id is written.
        return JsonObject().also {
            it.add("address", addressJsonObject)
        }
    }
}

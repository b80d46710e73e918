/*
 * Builds the JSON body for editing an address: the same snake_case fields as the create request
 * plus the address "id", all nested under one "address" key.
 */
package net.tornerel.hungrily.engine.core.address.data

import address2.UpdateAddressRequest
import com.google.gson.JsonElement
import com.google.gson.JsonObject
import com.google.gson.JsonSerializationContext
import com.google.gson.JsonSerializer
import java.lang.reflect.Type

class UpdateAddressRequestSerializer : JsonSerializer<UpdateAddressRequest> {
    override fun serialize(
        src: UpdateAddressRequest,
        typeOfSrc: Type,
        context: JsonSerializationContext?
    ): JsonElement {
        val addressJsonObject = JsonObject()
        addressJsonObject.also {
            // The id is the one key not in the create payload; the rest follow the same names and
            // order.
            it.addProperty("id", src.id)
            it.addProperty("name", src.name)
            it.addProperty("building", src.building)
            it.addProperty("street", src.street)
            it.addProperty("province_id", src.provinceId)
            it.addProperty("barangay_id", src.barangayId)
            it.addProperty("city_id", src.cityId)
            it.addProperty("landmark", src.landmark)
            // Latitude and longitude use the keys "lat" and "long".
            it.addProperty("lat", src.latitude)
            it.addProperty("long", src.longitude)
            it.addProperty("default", src.isDefault)
        }

        return JsonObject().also {
            it.add("address", addressJsonObject)
        }
    }
}

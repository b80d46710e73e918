/*
 * Serializes a set-default request as {"address": {"id": ..., "default": ...}}, carrying only the
 * id and the flag and ignoring the type and context arguments.
 */
package net.tornerel.hungrily.engine.core.address.data

import address2.SetDefaultAddressRequest
import com.google.gson.JsonElement
import com.google.gson.JsonObject
import com.google.gson.JsonSerializationContext
import com.google.gson.JsonSerializer
import java.lang.reflect.Type

class SetDefaultAddressRequestSerializer : JsonSerializer<SetDefaultAddressRequest> {
    override fun serialize(
        src: SetDefaultAddressRequest,
        typeOfSrc: Type?,
        context: JsonSerializationContext?
    ): JsonElement {
        val json = JsonObject()
        val address = JsonObject()
        address.addProperty("id", src.id)
        address.addProperty("default", src.isDefault)
        // The wrapper key matches the one the create and update serializers use.
        json.add("address", address)
        return json
    }
}

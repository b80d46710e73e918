/*
 * Gson serializer that writes a registration form as a JSON object with all nine fields nested
 * under a "customer" key. The registration repository registers it with Gson for RegistrationForm,
 * so the form is sent in this shape.
 */
package net.tornerel.hungrily.engine.core.registration.data

import com.google.gson.JsonElement
import com.google.gson.JsonObject
import com.google.gson.JsonSerializationContext
import com.google.gson.JsonSerializer
import registration.RegistrationForm
import java.lang.reflect.Type

class RegistrationFormSerializer : JsonSerializer<RegistrationForm> {
    // {"customer": {"first_name": "", "last_name": "", "suffix": "", ...}}
    override fun serialize(src: RegistrationForm, typeOfSrc: Type?, context: JsonSerializationContext?): JsonElement {
        // Keys are written in snake_case here, while the form itself uses camelCase property
        // names.
        val customer = JsonObject()
        customer.addProperty("first_name", src.firstName)
        customer.addProperty("last_name", src.lastName)
        customer.addProperty("suffix", src.suffix)
        customer.addProperty("middle_name", src.middleName)
        customer.addProperty("email", src.email)
        customer.addProperty("gender", src.gender)
        customer.addProperty("birthday", src.birthday)
        customer.addProperty("mobile_phone", src.mobilePhone)
        customer.addProperty("password", src.password)

        // Without this wrapper the fields would sit at the top level of the JSON instead of under
        // the customer key.
        val root = JsonObject()
        root.add("customer", customer)

        return root
    }
}

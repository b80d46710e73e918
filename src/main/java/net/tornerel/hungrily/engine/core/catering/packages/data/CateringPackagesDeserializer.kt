/*
 * Parses a JSON object whose "catering_packages" member holds an array into a list of
 * CateringPackageRaw, with the array read by a separate default Gson.
 */
package net.tornerel.hungrily.engine.core.catering.packages.data

import app.catering.CateringPackageRaw
import com.google.gson.GsonBuilder
import com.google.gson.JsonDeserializationContext
import com.google.gson.JsonDeserializer
import com.google.gson.JsonElement
import java.lang.reflect.Type

class CateringPackagesDeserializer: JsonDeserializer<List<CateringPackageRaw>> {

    override fun deserialize(
        json: JsonElement,
        type: Type?,
        context: JsonDeserializationContext?
    ): List<CateringPackageRaw> {
        // The inner Gson has no adapters registered, so parsing the array does not call back into
        // deserialize. A root that is not a JSON object makes asJsonObject throw.
        return GsonBuilder()
            .create()
            .fromJson<List<CateringPackageRaw>>(
                json
                    .asJsonObject
                    .get("catering_packages"),
                CateringPackagesTypeToken().type
            )
    }
}

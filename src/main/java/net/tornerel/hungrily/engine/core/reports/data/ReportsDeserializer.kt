/*
 * Gson deserializer that ignores the requested type and context, builds a new Gson and reads the
 * object's "problems" array as a list of ReportList's type.
 */
package net.tornerel.hungrily.engine.core.reports.data

import address.GsonFactory
import com.google.gson.JsonDeserializationContext
import com.google.gson.JsonDeserializer
import com.google.gson.JsonElement
import java.lang.reflect.Type
import app.report.ReportList

class ReportsDeserializer : JsonDeserializer<Any> {
    /**
     * json must be a non-null JSON object; otherwise !! or asJsonObject throws.
     */
    override fun deserialize(
        json: JsonElement?,
        typeOfT: Type?,
        context: JsonDeserializationContext?
    ): Any {

        // Parses the "problems" array into a list of reports
        return GsonFactory.createGson().fromJson<List<*>>(
            json!!.asJsonObject.getAsJsonArray("problems"),
            ReportList().type
        )
    }
}

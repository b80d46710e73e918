/*
 * Turns a catering recommendation into a Gson JSON object. Its single text property lists
 * province, city, service name and business address on labeled lines, then the device model.
 */
package net.tornerel.hungrily.engine.core.slack.data

import android.os.Build
import app.recommendation.RecommendedCatering
import com.google.gson.JsonElement
import com.google.gson.JsonObject
import com.google.gson.JsonSerializationContext
import com.google.gson.JsonSerializer
import java.lang.reflect.Type
import strings.StringUtils
import net.tornerel.hungrily.api.toolbox.extension.capitalizeEachWord

class RecommendedCateringSerializer : JsonSerializer<RecommendedCatering> {
    override fun serialize(
        src: RecommendedCatering,
        typeOfSrc: Type?,
        context: JsonSerializationContext?
    ): JsonElement {
        val jsonObject = JsonObject()

        // The address line prints Not Specified when the address is missing. For null, let yields
        // null and null != false is true. Otherwise the result of StringUtils.isEmpty decides:
        // true prints Not Specified, and false prints the address itself.
        jsonObject.addProperty(
            "text", "\nProvince: ${src.province.capitalizeEachWord()}" +
                    "\nCity/Municipality: ${src.city.capitalizeEachWord()}" +
                    "\nCatering Service Name: ${src.cateringServiceName}" +
                    "\nBusiness Address: ${if (src.businessAddress?.let { StringUtils.isEmpty(it) } != false) "Not Specified" else src.businessAddress}" +
                    "\nSent from: ${Build.MODEL}"
        )

        return jsonObject
    }
}

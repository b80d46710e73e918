/*
 * Turns a catering inquiry into a Gson JSON object with a single text property. The text has one
 * labeled line per field and ends with the device model from Build.MODEL.
 */
package net.tornerel.hungrily.engine.core.slack.data

import android.os.Build
import app.recommendation.CateringInquiry
import com.google.gson.JsonElement
import com.google.gson.JsonObject
import com.google.gson.JsonSerializationContext
import com.google.gson.JsonSerializer
import java.lang.reflect.Type
import net.tornerel.hungrily.api.toolbox.extension.capitalizeEachWord

class CateringInquirySerializer : JsonSerializer<CateringInquiry> {
    override fun serialize(src: CateringInquiry, typeOfSrc: Type?, context: JsonSerializationContext?): JsonElement {
        val jsonObject = JsonObject()
        // Each segment starts with a newline, so the text begins with an empty line. Province and
        // city go through capitalizeEachWord, while the other fields are written as given.
        jsonObject.addProperty("text", "\nProvince: ${src.province.capitalizeEachWord()}" +
                "\nCity: ${src.city.capitalizeEachWord()}" +
                "\nCatering Service Name: ${src.serviceName}" +
                "\nBusiness Address: ${src.serviceAddress}" +
                "\nName: ${src.name}" +
                "\nMobile Number: ${src.mobileNumber}" +
                "\nSent from: ${Build.MODEL}")
        return jsonObject
    }
}

/*
 * Serializes a creation request into an object whose single "catering" member holds the request
 * fields under snake_case names. The wire names are set here and do not come from the property
 * names.
 */
package net.tornerel.hungrily.engine.core.catering.reservation.data

import app.packageimage.CreateCateringRequest
import com.google.gson.JsonElement
import com.google.gson.JsonObject
import com.google.gson.JsonSerializationContext
import com.google.gson.JsonSerializer
import java.lang.reflect.Type

class CreateCateringRequestSerializer: JsonSerializer<CreateCateringRequest> {
    override fun serialize(
        src: CreateCateringRequest,
        typeOfSrc: Type,
        context: JsonSerializationContext
    ): JsonElement {
        // Backticks are needed because object is a Kotlin keyword.
        val `object` = JsonObject()
        val catering = JsonObject()
        catering.addProperty("account_id", src.accountId)
        catering.addProperty("branch_id", src.branchId)
        catering.addProperty("catering_package_id", src.cateringPackageId)
        catering.addProperty("pax", src.pax)
        // startDate and endDate are written as given, with no formatting here.
        catering.addProperty("start_dt", src.startDate)
        catering.addProperty("end_dt", src.endDate)
        catering.addProperty("purpose", src.purpose)
        catering.addProperty("remarks", src.remarks)
        `object`.add("catering", catering)
        return `object`
    }
}

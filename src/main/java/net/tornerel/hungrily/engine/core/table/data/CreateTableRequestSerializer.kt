/*
 * Converts a CreateTableRequest into JSON for Gson by writing its six fields as snake_case
 * properties inside one nested "table" object, so the output has the shape {"table":
 * {"account_id": ..., "pax": ..., ...}} instead of a flat object.
 */
package net.tornerel.hungrily.engine.core.table.data

import com.google.gson.JsonElement
import com.google.gson.JsonObject
import com.google.gson.JsonSerializationContext
import com.google.gson.JsonSerializer
import reservation2.CreateTableRequest
import java.lang.reflect.Type

internal class CreateTableRequestSerializer : JsonSerializer<CreateTableRequest> {
    override fun serialize(src: CreateTableRequest, typeOfSrc: Type, context: JsonSerializationContext): JsonElement {
        return JsonObject().apply {
            add(
                "table",
                JsonObject().apply {
                    addProperty("account_id", src.accountId)
                    addProperty("branch_id", src.branchId)
                    addProperty("pax", src.pax)
                    addProperty("start_dt", src.startDate)
                    addProperty("purpose", src.purpose)
                    addProperty("remarks", src.remarks)
                }
            )
        }
    }
}

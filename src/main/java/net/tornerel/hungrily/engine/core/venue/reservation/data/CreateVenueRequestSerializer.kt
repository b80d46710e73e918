/*
 * Turns a CreateNorraRioRequest into the JSON body sent to the server. It copies the request's
 * eight fields under snake_case keys into an inner object and wraps that object in an outer one,
 * giving {"venue": {"account_id": …, …, "remarks": …}}.
 */
package net.tornerel.hungrily.engine.core.venue.reservation.data

import app.venue.CreateNorraRioRequest
import com.google.gson.JsonElement
import com.google.gson.JsonObject
import com.google.gson.JsonSerializationContext
import com.google.gson.JsonSerializer
import java.lang.reflect.Type

class CreateVenueRequestSerializer : JsonSerializer<CreateNorraRioRequest> {
    override fun serialize(
        src: CreateNorraRioRequest,
        typeOfSrc: Type,
        context: JsonSerializationContext
    ): JsonElement {
        val root = JsonObject()
        // Every field goes into this inner object, not into root; root holds only this object,
        // under the "venue" key.
        val venue = JsonObject()
        venue.addProperty("account_id", src.accountId)
        venue.addProperty("branch_id", src.branchId)
        venue.addProperty("venue_id", src.venueId)
        venue.addProperty("pax", src.pax)
        venue.addProperty("start_dt", src.startDate)
        venue.addProperty("end_dt", src.endDate)
        venue.addProperty("purpose", src.purpose)
        venue.addProperty("remarks", src.remarks)
        root.add("venue", venue)
        return root
    }

}

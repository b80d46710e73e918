/*
 * Holds one reservation as Gson reads it from the reservation endpoints, with SerializedName
 * fixing each JSON key; toEntity in NorraRioMapper converts it to NorraRio.
 */
package norrario

import account2.AccountRaw
import account2.BranchRaw
import com.google.gson.annotations.SerializedName
import venue.VenueRaw

/**
 * Timestamps stay strings until toEntity parses them, and the venue field is filled from the
 * actual_venue key rather than a venue key.
 */
data class NorraRioRaw(
    @SerializedName("id") val id: Int,
    @SerializedName("account_id") val accountId: Int,
    @SerializedName("branch_id") val branchId: Int,
    @SerializedName("venue_id") val venueId: Int,
    @SerializedName("status") val status: String,
    @SerializedName("pax") val pax: Int,
    @SerializedName("purpose") val purpose: String,
    @SerializedName("remarks") val remarks: String,
    @SerializedName("reserver_id") val reserverId: Int,
    @SerializedName("reserver_type") val reserverType: String,
    @SerializedName("type") val type: String,
    @SerializedName("start_dt") val startedAt: String,
    @SerializedName("end_dt") val endedAt: String,
    @SerializedName("created_at") val createdAt: String,
    @SerializedName("updated_at") val updatedAt: String,
    @SerializedName("branch") val branch: BranchRaw,
    @SerializedName("account") val account: AccountRaw,
    @SerializedName("actual_venue") val venue: VenueRaw,
)

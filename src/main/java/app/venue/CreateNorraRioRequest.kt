/*
 * Gson field mapping for a create request that names an account, branch and venue, with pax,
 * purpose and remarks.
 */
package app.venue

import com.google.gson.annotations.SerializedName

/**
 * The dates are plain strings sent as the caller formats them, unlike the parsed Date fields on
 * NorraRio.
 */
data class CreateNorraRioRequest(
    @SerializedName("account_id")
    var accountId: Int,
    @SerializedName("branch_id")
    var branchId: Int,
    @SerializedName("venue_id")
    var venueId: Int,
    @SerializedName("pax")
    var pax: Int,
    @SerializedName("start_date")
    var startDate: String,
    @SerializedName("end_date")
    var endDate: String,
    @SerializedName("purpose")
    var purpose: String,
    @SerializedName("remarks")
    var remarks: String,

)

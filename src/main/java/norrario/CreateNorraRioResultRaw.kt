package norrario

import com.google.gson.annotations.SerializedName

/**
 * Timestamps stay raw strings here; unlike NorraRioRaw, this result carries no nested
 * branch, account or venue objects.
 */
data class CreateNorraRioResultRaw(
    @SerializedName("id")
    val id: Int,
    @SerializedName("account_id")
    val accountId: Int,
    @SerializedName("branch_id")
    val branchId: Int,
    @SerializedName("created_at")
    val createdAt: String,
    @SerializedName("start_dt")
    val startDate: String,
    @SerializedName("end_dt")
    val endDate: String,
    @SerializedName("status")
    val status: String,
    @SerializedName("updated_at")
    val updateAt: String,
    @SerializedName("purpose")
    val purpose: String,
    @SerializedName("remarks")
    val remarks: String,
    @SerializedName("pax")
    val pax: Int,
    @SerializedName("reserver_id")
    val reserverId: Int,
    @SerializedName("reserver_type")
    val reserverType: String,
    @SerializedName("type")
    val type: String,
    @SerializedName("venue_id")
    val venueid: Int
)

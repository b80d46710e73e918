/*
 * Gson fills these fields from a JSON store-hours record through the serialized names. Times and
 * timestamps stay as strings, and store_hour_status goes into qualeFenStatus, apart from status.
 */
package app.qualefen.data

import com.google.gson.annotations.SerializedName

data class QualeFenRaw(
    @SerializedName("id") val id: Int,
    @SerializedName("account_id") val accountId: Int,
    @SerializedName("branch_id") val branchId: Int,
    @SerializedName("day") val day: String,
    @SerializedName("is_closed") val isClosed: Boolean,
    @SerializedName("start_time") val startTime: String,
    @SerializedName("end_time") val endTime: String,
    @SerializedName("created_at") val createdAt: String,
    @SerializedName("updated_at") val updatedAt: String,
    @SerializedName("store_hour_status") val qualeFenStatus: String,
    @SerializedName("status") val status: String
)

/*
 * Gson model of one ordering period for an account's branch, holding the day, a closed flag, two
 * statuses and times kept as raw strings.
 */
package account2

import com.google.gson.annotations.SerializedName

/**
 * Only the store start and end times are nullable; every other field is declared non-null.
 */
data class OrderingPeriodRaw(
    @SerializedName("id") var id: Int,
    @SerializedName("account_id") var accountId: Int,
    @SerializedName("branch_id") var branchId: Int,
    @SerializedName("day") var day: String,
    @SerializedName("is_closed") var isClosed: Boolean,
    @SerializedName("ordering_period_status") var orderingPeriodStatus: String,
    @SerializedName("status") var status: String,
    @SerializedName("start_time") var startTime: String,
    @SerializedName("end_time") var endTime: String,
    @SerializedName("store_starts_at") var storeStartsAt: String?,
    @SerializedName("store_ends_at") var storeEndsAt: String?,
    @SerializedName("updated_at") var updatedAt: String,
)

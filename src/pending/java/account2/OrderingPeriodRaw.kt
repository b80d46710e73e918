package account2

import e4.b_2

/**
 * Day and times are kept as strings; only the store start and end times may be null.
 */
data class OrderingPeriodRaw(
    @b_2("id") var id: Int,
    @b_2("account_id") var accountId: Int,
    @b_2("branch_id") var branchId: Int,
    @b_2("day") var day: String,
    @b_2("is_closed") var isClosed: Boolean,
    @b_2("ordering_period_status") var orderingPeriodStatus: String,
    @b_2("status") var status: String,
    @b_2("start_time") var startTime: String,
    @b_2("end_time") var endTime: String,
    @b_2("store_starts_at") var storeStartsAt: String?,
    @b_2("store_ends_at") var storeEndsAt: String?,
    @b_2("updated_at") var updatedAt: String,
)

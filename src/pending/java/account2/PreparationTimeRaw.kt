package account2

import e4.b_2

/**
 * Preparation window given as a minimum and maximum in whole minutes.
 */
data class PreparationTimeRaw(
    @b_2("id") var id: Int,
    @b_2("account_id") var accountId: Int,
    @b_2("branch_id") var branchId: Int,
    @b_2("min_minutes") var minMinutes: Int,
    @b_2("max_minutes") var maxMinutes: Int,
    @b_2("status") var status: String,
    @b_2("created_at") var createdAt: String,
    @b_2("updated_at") var updatedAt: String,
)

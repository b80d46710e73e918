package account2

import e4.b_2

/**
 * Delivery fee and minimum order arrive as nullable strings, not numbers.
 */
data class BranchSettingRaw(
    @b_2("account_id") var accountId: Int,
    @b_2("branch_id") var branchId: Int,
    @b_2("delivery_fee") var deliveryFee: String?,
    @b_2("minimum_order_amount") var minimumOrderAmount: String?,
    @b_2("support_address") var supportAddress: String?,
    @b_2("support_number") var supportNumber: String?
)

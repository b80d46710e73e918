/*
 * Gson model of a branch's settings, keyed by account and branch ids; fee, minimum order and
 * support fields arrive as nullable strings.
 */
package account2

import com.google.gson.annotations.SerializedName

data class BranchSettingRaw(
    @SerializedName("account_id") var accountId: Int,
    @SerializedName("branch_id") var branchId: Int,
    @SerializedName("delivery_fee") var deliveryFee: String?,
    @SerializedName("minimum_order_amount") var minimumOrderAmount: String?,
    @SerializedName("support_address") var supportAddress: String?,
    @SerializedName("support_number") var supportNumber: String?
)

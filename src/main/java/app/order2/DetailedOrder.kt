/*
 * Models one order with its account, branch and branch settings, location, price totals, status,
 * type and fees, but without its line items. Implementing Labeled lets the order be shown by its
 * numeric id.
 */
package app.order2

import app.merchant2.Account
import app.merchant2.Branch
import app.merchant2.BranchSetting
import app.model2.Labeled
import java.util.Date

data class DetailedOrder(
    val id: Int,
    val version: Int,
    val account: Account,
    val branch: Branch,
    val branchSetting: BranchSetting,
    val customerId: Int,
    val deliveryAddressId: Int,
    val discount: String?,
    val latitude: Double?,
    val longitude: Double?,
    val reference: String,
    val remark: String?,
    val subtotal: Double?,
    val totalDiscount: Double?,
    val totalQuantity: Double?,
    val status: String,
    val createdAt: Date,
    val changeFor: Double?,
    val fees: List<Fee>,
    val orderType: String,
    val cancelReason: String?
): Labeled {
    /**
     * The label is only the id as text, so id 42 gives "42". The reference field plays no part in
     * it.
     */
    override val label get() = id.toString()

}

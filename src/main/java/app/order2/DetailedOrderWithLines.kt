/*
 * Models a full order together with its lines. It repeats DetailedOrder's fields, except that the
 * settings field is named branchSettings, and it adds lines, autoCancelAt, autoCancelIn and
 * paymentMethod. Unlike DetailedOrder, it does not implement Labeled.
 */
package app.order2

import app.merchant2.Account
import app.merchant2.Branch
import app.merchant2.BranchSetting
import java.util.Date

data class DetailedOrderWithLines(
    val id: Int,
    val version: Int,
    val account: Account,
    val branch: Branch,
    val branchSettings: BranchSetting,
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
    val lines: List<DetailedOrderLine>,
    val orderType: String,
    val cancelReason: String?,
    val autoCancelAt: Int?,
    val autoCancelIn: Int?,
    val paymentMethod: String?
)

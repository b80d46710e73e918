/*
 * Per-branch delivery and support settings; fee, minimum order and contact fields are all
 * nullable.
 */
package app.merchant2

import app.model2.Labeled

data class BranchSetting(
        val accountId: Int,
        val branchId: Int,
        val deliveryFee: Double?,
        val minimumOrderAmount: String?,
        val supportAddress: String?,
        val supportNumber: String?) : Labeled {
    /**
     * Both ids form the label, e.g. account 7, branch 3 gives "7-3".
     */
    override val label: String get() = "$accountId-$branchId"
}

/*
 * Immutable branch record tied to an account by accountId, with location ids, optional
 * coordinates, its settings, and creation time as both a Date and raw text.
 */
package app.merchant2

import address4.Coordinates
import app.model2.Labeled
import java.util.Date

data class Branch(val branchId: Int,
                  val accountId: Int,
                  val cityId: String,
                  val branchCode: String,
                  val branchName: String,
                  val provinceId: String,
                  val branchStatus: String,
                  val createdAt: Date,
                  val createdAtRaw: String,
                  val coordinates: Coordinates?,
                  val branchSetting: BranchSetting) : Labeled {
    /**
     * Labels by branch id alone, e.g. 15 gives "15".
     */
    override val label: String get() = "$branchId"
}

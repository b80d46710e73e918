/*
 * Adapts a table reservation to CateringServiceModel and Labeled, deriving display strings from
 * its dates, account, branch and branch settings.
 */
package reservation2

import address4.Coordinates
import app.merchant2.Account
import app.merchant2.Branch
import app.merchant2.BranchSetting
import app.model2.Labeled
import reservation.CateringServiceModel
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

data class TableReservation(
        var id: Int,
        var accountId: Int,
        var branchId: Int,
        override var pax: Int,
        override var purpose: String,
        override var remarks: String,
        val reservedAt: Date,
        val createdAt: Date,
        val account: Account,
        val branch: Branch,
        val branchSetting: BranchSetting
) : Labeled, CateringServiceModel {

    override val label: String
        get() = id.toString()

    /**
     * A new SimpleDateFormat on each read means no formatter is shared, which matters because that
     * class is not thread-safe; hh is the 12-hour clock, so 14:05 shows as 02:05 PM in an English
     * locale.
     */
    override val reservedTime: String
        get() = SimpleDateFormat("hh:mm a", Locale.getDefault()).format(reservedAt)
    /**
     * Requires account.company to be non-null; otherwise !! throws NullPointerException.
     */
    override val companyName: String
        get() = account.company!!
    override val reservedDate: String
        get() = SimpleDateFormat("MMM dd", Locale.getDefault()).format(reservedAt)
    override val reservationId: Int
        get() = id
    /**
     * Prefixes the id: id 42 gives TBR42.
     */
    override val code: String
        get() = "TBR${id}"
    override val createdTime: String
        get() = SimpleDateFormat("hh:mm a", Locale.getDefault()).format(createdAt)
    /**
     * The pattern fixes month/day/year order; only the AM/PM marker text follows the default
     * locale.
     */
    override val reservedDateTime: String
        get() = SimpleDateFormat("MM/dd/yyyy 'at' hh:mm aaa", Locale.getDefault()).format(reservedAt)
    override val createdAtText: String
        get() = SimpleDateFormat("MM/dd/yyyy 'at' hh:mm aaa", Locale.getDefault()).format(createdAt)
    /**
     * Null when the account has no logo.
     */
    override val logoUrl: String?
        get() = account.logo?.defaultUrl
    override val type: String
        get() = "Table"
    override val coordinates: Coordinates?
        get() = branch.coordinates
    override val supportAddress: String?
        get() = branchSetting.supportAddress

    companion object {

    }

}

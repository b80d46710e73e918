package app.packageimage

import address4.Coordinates
import app.merchant2.Account
import app.merchant2.BranchSetting
import app.model2.Labeled
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import java.util.TimeZone
import reservation.CateringServiceModel

data class CateringReservation(
        override var id: Int,
        var accountId: Int,
        var branchId: Int,
        var status: String,
        override var pax: Int,
        override var purpose: String,
        override var remarks: String,
        var reserverId: Int,
        var reserverType: String,
        var type: String,
        var packageId: Int,
        val startedAt: Date,
        val endedAt: Date,
        val createdAt: Date,
        val account: Account,
        val branchSetting: BranchSetting,
        val cateringPackage: CateringPackage
) : Labeled, CateringServiceModel {
    /**
     * The label is just the numeric id, with no prefix.
     */
    override fun getLabel() = id.toString()
    /**
     * "CTR" plus the id. For example, id 42 gives "CTR42".
     */
    override fun getReference(): String = "CTR$id"
    override fun getDateRange(): String {
        // New formatters per call, since SimpleDateFormat instances are not thread-safe to share.
        val sdfStartDate = SimpleDateFormat("EEEE, MMMM dd 'at' hh:mm aaa", Locale.getDefault())
        val sdfEndDate = SimpleDateFormat("hh:mm aaa", Locale.getDefault())

        // Only this method pins UTC. The other formatters use the device time zone, so the same
        // instant can show different hours.
        sdfStartDate.timeZone = TimeZone.getTimeZone("UTC")
        sdfEndDate.timeZone = TimeZone.getTimeZone("UTC")

        // The end shows only a time, e.g. "... at 09:00 AM - 11:00 AM".
        return sdfStartDate.format(startedAt) + " - " + sdfEndDate.format(endedAt)
    }

    override fun getServiceType(): String = "Catering"
    override fun getPackageName(): String = cateringPackage.name
    override fun getPackageDescription(): String? = cateringPackage.description
    override fun getAccountName(): String? = account.logo?.defaultUrl
    override fun getStartDate(): String {
        val sdfStartDate = SimpleDateFormat("MMM dd", Locale.getDefault())

        return sdfStartDate.format(startedAt)
    }

    override fun getStartTime(): String {
        val sdfStartTime = SimpleDateFormat("hh:mm a", Locale.getDefault())

        return sdfStartTime.format(startedAt)
    }

    override fun getEndTime(): String {
        val sdfEndDate = SimpleDateFormat("hh:mm a", Locale.getDefault())

        return sdfEndDate.format(endedAt)
    }

    override fun getActiveSetting(): Coordinates? {
        // first throws NoSuchElementException when no branch is "active". Null comes only from
        // that branch's coordinates.
        return account.branch.first { it.branchStatus == "active" }.coordinates
    }

    override fun getCreatedDateTime(): String {
        val sdfCreatedDate = SimpleDateFormat("MM/dd/yyyy 'at' hh:mm aaa", Locale.getDefault())

        return sdfCreatedDate.format(createdAt)
    }
}

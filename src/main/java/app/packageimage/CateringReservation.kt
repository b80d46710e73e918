/*
 * Reservation record that fits its fields to the Labeled and CateringServiceModel contracts,
 * building each display string again on every read. Each text getter creates a new
 * SimpleDateFormat in the default locale. Only reservedDateTime pins UTC, so the other getters
 * format in the device time zone. Company name and support address come from the nested package,
 * the logo from the account, and coordinates from the account's first active branch.
 */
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
        var id: Int,
        var accountId: Int,
        var branchId: Int,
        var status: String,
        override var pax: Int,
        override var purpose: String,
        override var remarks: String,
        var reserverId: Int,
        var reserverType: String,
        var reservationType: String,
        var packageId: Int,
        val startedAt: Date,
        val endedAt: Date,
        val createdAt: Date,
        val account: Account,
        val branchSetting: BranchSetting,
        val cateringPackage: CateringPackage
) : Labeled, CateringServiceModel {
    override val label get() = id.toString()
    override val reservationId get() = id
    /**
     * Prefixes the id, so an id of 42 gives CTR42.
     */
    override val code: String get() = "CTR$id"
    /**
     * Shows the start with weekday, month, day and time, and the end as a time only, both in UTC,
     * joined by " - ".
     */
    override val reservedDateTime: String get() {
        val sdfStartDate = SimpleDateFormat("EEEE, MMMM dd 'at' hh:mm aaa", Locale.getDefault())
        val sdfEndDate = SimpleDateFormat("hh:mm aaa", Locale.getDefault())

        sdfStartDate.timeZone = TimeZone.getTimeZone("UTC")
        sdfEndDate.timeZone = TimeZone.getTimeZone("UTC")

        return sdfStartDate.format(startedAt) + " - " + sdfEndDate.format(endedAt)
    }

    override val type: String get() = "Catering"
    override val companyName: String get() = cateringPackage.name
    override val supportAddress: String? get() = cateringPackage.description
    override val logoUrl: String? get() = account.logo?.defaultUrl
    override val reservedDate: String get() {
        val sdfStartDate = SimpleDateFormat("MMM dd", Locale.getDefault())

        return sdfStartDate.format(startedAt)
    }

    override val reservedTime: String get() {
        val sdfStartTime = SimpleDateFormat("hh:mm a", Locale.getDefault())

        return sdfStartTime.format(startedAt)
    }

    /**
     * Formats endedAt, not createdAt, as hour and minute with an AM/PM marker.
     */
    override val createdTime: String get() {
        val sdfEndDate = SimpleDateFormat("hh:mm a", Locale.getDefault())

        return sdfEndDate.format(endedAt)
    }

    override val coordinates: Coordinates? get() {
        // first throws NoSuchElementException when no branch has status "active". The result can
        // still be null through that branch's coordinates.
        return account.branch.first { it.branchStatus == "active" }.coordinates
    }

    override val createdAtText: String get() {
        val sdfCreatedDate = SimpleDateFormat("MM/dd/yyyy 'at' hh:mm aaa", Locale.getDefault())

        return sdfCreatedDate.format(createdAt)
    }
}

/*
 * Gson model of a booking record that carries its nested account, branch setting and venue. It
 * implements Labeled and CateringServiceModel by deriving display values from those fields. Five
 * of the getters format startedAt, endedAt or createdAt with a new SimpleDateFormat on each
 * access, using the device's default locale.
 */
package app.venue

import address4.Coordinates
import app.merchant2.Account
import app.merchant2.BranchSetting
import app.model2.Labeled
import com.google.gson.annotations.SerializedName
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import reservation.CateringServiceModel

data class NorraRio(
    @SerializedName("id")
    var id: Int,
    @SerializedName("account_id")
    var accountId: Int,
    @SerializedName("branch_id")
    var branchId: Int,
    @SerializedName("venue_id")
    var venueId: Int,
    @SerializedName("status")
    var status: String,
    @SerializedName("pax")
    override var pax: Int,
    @SerializedName("purpose")
    override var purpose: String,
    @SerializedName("remarks")
    override var remarks: String,
    @SerializedName("reserver_id")
    var reserverId: Int,
    @SerializedName("reserver_type")
    var reserverType: String,
    @SerializedName("type")
    var reservationType: String,
    @SerializedName("started_at")
    val startedAt: Date,
    @SerializedName("ended_at")
    val endedAt: Date,
    @SerializedName("created_at")
    val createdAt: Date,
    @SerializedName("account")
    val account: Account,
    @SerializedName("branch_setting")
    val branchSetting: BranchSetting,
    @SerializedName("venue")
    val venue: Venue,

): Labeled, CateringServiceModel {
    /**
     * Null whenever the account has no logo.
     */
    override val logoUrl: String?
        get() = account.logo?.defaultUrl

    override val type: String
        get() = "Venue"
    /**
     * Formed by prefixing the id with VNR, so id 42 gives VNR42.
     */
    override val code: String
        get() = "VNR${id}"
    override val reservedDate: String
        get() = SimpleDateFormat("MMM dd", Locale.getDefault()).format(startedAt)
    override val reservedTime: String
        get() = SimpleDateFormat("hh:mm a", Locale.getDefault()).format(
            startedAt
        )
    /**
     * Built from endedAt with the same 12-hour pattern as reservedTime.
     */
    override val createdTime: String
        get() = SimpleDateFormat("hh:mm a", Locale.getDefault()).format(
            endedAt
        )
    override val companyName: String
        get() = venue.name
    /**
     * Shows the full start date and time but only the month and day of the end. For example, the
     * result is Friday, March 08 at 07:30 PM - Mar 09.
     */
    override val reservedDateTime: String
        get() = SimpleDateFormat("EEEE, MMMM dd 'at' hh:mm aaa", Locale.getDefault()).format(
            startedAt
        ) + " - " + SimpleDateFormat("MMM dd", Locale.getDefault()).format(
            endedAt
        )
    override val supportAddress: String?
        get() = venue.description
    override val createdAtText: String
        get() = SimpleDateFormat("MM/dd/yyyy 'at' hh:mm aaa", Locale.getDefault()).format(
            createdAt
        )
    /**
     * Uses the first branch whose branchStatus is exactly "active". Kotlin's first throws
     * NoSuchElementException when no branch matches.
     */
    override val coordinates: Coordinates?
        get() = account.branch.first { it.branchStatus == "active" }.coordinates

    override val label: String
        get() = id.toString()
    override val reservationId: Int
        get() = id

    companion object
}

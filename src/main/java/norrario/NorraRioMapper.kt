/*
 * Turns a NorraRioRaw reservation into the NorraRio entity by copying its scalar fields, parsing
 * the start, end and creation strings with one formatter, and passing the nested account, branch
 * and venue to their own mappers; only the branch's settings are kept.
 */
package norrario

import android.annotation.SuppressLint
import app.network.toStoreDetail
import app.venue.NorraRio
import datamapper.toBranch
import mapper.toVenue
import java.text.SimpleDateFormat
import java.util.TimeZone

@SuppressLint("SimpleDateFormat")
fun NorraRioRaw.toEntity(): NorraRio {
    val dateFormat = SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSS'Z'")
    // Without UTC the quoted 'Z' would be read in the device's zone, and a string that doesn't
    // match the pattern makes parse throw.
    dateFormat.timeZone = TimeZone.getTimeZone("UTC")
    return NorraRio(
        id = id,
        accountId = accountId,
        branchId = branchId,
        venueId = venueId,
        status = status,
        pax = pax,
        purpose = purpose,
        remarks = remarks,
        reserverId = reserverId,
        reserverType = reserverType,
        reservationType = type,
        startedAt = dateFormat.parse(startedAt)!!,
        endedAt = dateFormat.parse(endedAt)!!,
        createdAt = dateFormat.parse(createdAt)!!,
        account = this.account.toStoreDetail(),
        branchSetting = this.branch.toBranch().branchSetting,
        venue = this.venue.toVenue()
    )
}

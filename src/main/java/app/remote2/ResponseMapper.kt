/*
 * Converts a raw catering response into a CateringReservation by asserting required fields
 * non-null, parsing UTC timestamps and mapping the nested account, branch settings and package
 * models.
 */
package app.remote2

import android.annotation.SuppressLint
import app.catering2.CateringRaw
import datamapper.toBranch
import app.network.toOutletModel
import app.network.toStoreDetail
import app.packageimage.CateringReservation
import java.text.SimpleDateFormat
import java.util.TimeZone

object ResponseMapper {
    @SuppressLint("SimpleDateFormat")
    fun CateringRaw.convert(): CateringReservation {
        // A new formatter per call keeps the non-thread-safe SimpleDateFormat unshared; the
        // trailing Z is matched as literal text, so the UTC zone set next decides how times are
        // read.
        val sdf = SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSS'Z'")
        sdf.timeZone = TimeZone.getTimeZone("UTC")

        // A null in any asserted field, an unparseable timestamp (ParseException), a missing
        // account or package, or an account with no active branch (NoSuchElementException) throws
        // instead of producing a partial reservation.
        return CateringReservation(
            id,
            accountId,
            branchId,
            status!!,
            pax,
            purpose!!,
            remarks!!,
            reserverId,
            reserverType!!,
            type!!,
            cateringPackageId,
            sdf.parse(startDt)!!,
            sdf.parse(endDt)!!,
            sdf.parse(createdAt)!!,
            account = account!!.toStoreDetail(),
            // Settings come from the account's first active branch
            branchSetting = account!!.branchRaw.first { it.status == "active" }.toBranch().branchSetting,
            cateringPackage = cateringPackage!!.toOutletModel(),
        )
    }
}

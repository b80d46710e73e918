/*
 * Converts reservation checkout arguments into catering or venue creation requests, and moves a
 * time range's end onto today's date. Both request builders format the start and end epoch times
 * as UTC ISO-8601 text through formatIso8601. They copy the same fields and differ only in whether
 * reservationId fills cateringPackageId or venueId.
 */
package app.reservations.timeduration

import android.annotation.SuppressLint
import app.merchant2.QualeFenTimeRange
import app.navigation.args.ReservationArguments
import app.packageimage.CreateCateringRequest
import app.venue.CreateNorraRioRequest
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import java.util.TimeZone
import org.joda.time.DateTime
import org.joda.time.DateTimeFieldType

object ReservationMapper {

    fun QualeFenTimeRange.toJodaDateTime(): DateTime {
        // Keep the endRaw time of day, moved onto today's date
        val now = DateTime()
        // withDate below replaces only year, month and day, so the parsed time of day survives; an
        // end at 21:30 on any date becomes 21:30 today.
        val parsed = DateTime(endRaw)

        return parsed.withDate(
            now.get(DateTimeFieldType.year()),
            now.get(DateTimeFieldType.monthOfYear()),
            now.get(DateTimeFieldType.dayOfMonth())
        )
    }

    fun ReservationArguments.ReservationCheckoutArgument.toReservationDto(): CreateCateringRequest {
        return CreateCateringRequest(
            accountId = accountId,
            branchId = branchId,
            cateringPackageId = reservationId,
            pax = pax,
            startDate = formatIso8601(reservationStartTime),
            endDate = formatIso8601(reservationEndTime),
            purpose = purpose,
            remarks = remarks,
        )
    }

    @SuppressLint("SimpleDateFormat")
    fun formatIso8601(epochMillis: Long): String {
        // The trailing 'Z' is a literal letter, so the UTC zone set next is what makes the text
        // true; for example, 0 formats as 1970-01-01T00:00:00.000Z.
        val format = SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSS'Z'", Locale.getDefault())
        format.timeZone = TimeZone.getTimeZone("UTC")
        return format.format(Date(epochMillis))
    }

    fun ReservationArguments.ReservationCheckoutArgument.toReservationEntity(): CreateNorraRioRequest {
        return CreateNorraRioRequest(
            accountId = accountId,
            branchId = branchId,
            venueId = reservationId,
            pax = pax,
            startDate = formatIso8601(reservationStartTime),
            endDate = formatIso8601(reservationEndTime),
            purpose = purpose,
            remarks = remarks,
        )
    }
}

/*
 * Formats times and dates into display strings with Joda-Time or SimpleDateFormat, and checks
 * whether a date falls on today.
 */
package util.date

import android.annotation.SuppressLint
import net.tornerel.hungrily.api.toolbox.extension.uppercaseMeridiem
import org.joda.time.DateTime
import org.joda.time.LocalDate
import org.joda.time.LocalDateTime
import org.joda.time.format.DateTimeFormat
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

object DateFormatter {
    /**
     * Prints in the default time zone; with hh, 13:05 becomes 01:05.
     */
    fun formatWithPattern(millis: Long, pattern: String): String =
        DateTimeFormat.forPattern(pattern).print(millis)

    fun formatTimeAmPm(millis: Long): String =
        formatWithPattern(millis, "hh:mm a").uppercaseMeridiem()

    fun formatTimeWithAmPm(date: Date): String =
        SimpleDateFormat("hh:mm aaa", Locale.getDefault()).format(date)

    /**
     * The quoted 'at' is printed literally between the date and the time.
     */
    fun formatDateTime(date: Date): String =
        SimpleDateFormat("MM/dd/yyyy 'at' hh:mm aaa", Locale.getDefault()).format(date)

    /**
     * Day name in English, lowercased, e.g. monday, as the store hours name their days.
     */
    @SuppressLint("DefaultLocale")
    fun dayOfWeekName(time: LocalDateTime): String =
        time.dayOfWeek().getAsText(Locale.ENGLISH).lowercase()

    /**
     * Compares calendar dates: today in the default zone against time's date in its own zone, so
     * any hour of today returns true.
     */
    fun isToday(time: DateTime): Boolean =
        LocalDate().compareTo(LocalDate(time)) == 0
}

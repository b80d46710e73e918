/*
 * Supplies the current time; each read of now builds a fresh calendar, so values are never cached.
 */
package app.merchant2

import java.util.Calendar
import java.util.Date
import java.util.TimeZone

class SystemClock2 : DateProvider {
    override val now: Date get() {
        val calendar = Calendar.getInstance(TimeZone.getDefault())
        return calendar.getTime()
    }
}

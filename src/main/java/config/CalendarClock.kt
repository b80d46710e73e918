/*
 * Supplies ClockSource's value as the current wall-clock time in milliseconds, read anew on every
 * access.
 */
package config

import app.service.ClockSource
import java.util.Calendar

class CalendarClock : ClockSource {
    override val value: Long get() {
        return Calendar.getInstance().timeInMillis
    }
}

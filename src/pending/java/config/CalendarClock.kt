package config

import app.service.ClockSource
import java.util.Calendar

class CalendarClock : ClockSource {
    override fun getValue(): Long {
        // Reads the current wall-clock time in epoch milliseconds fresh on every call.
        return Calendar.getInstance().timeInMillis
    }
}

package viewutil

import java.util.Calendar

object DateUtils2 {

    /**
     * The java.util.Calendar day of a weekday name (Sunday 1 ... Saturday 7); any other name gives -1.
     */
    fun getDayOfWeek(day: String): Int =
        DateUtils.dayOfWeekIndex(day).let { if (it == -1) -1 else (it + 1) % 7 + Calendar.SUNDAY }
}

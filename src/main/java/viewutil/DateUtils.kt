package viewutil

import app.merchant2.OrderingPeriod
import java.util.Calendar
import java.util.Collections
import java.util.Date

object DateUtils {

    private val days = listOf("monday", "tuesday", "wednesday", "thursday", "friday", "saturday", "sunday")

    /**
     * Monday is 0 and Sunday 6; a name that is no weekday gives -1.
     */
    fun dayOfWeekIndex(day: String): Int = days.indexOf(day.lowercase())

    /**
     * Turns the week-sorted periods in place so that they start at the first period of [day]
     * that is still to close (on the day of [now], by the clock time of [now]); throws
     * NoSuchElementException when [day] has none.
     */
    fun arrangeByDay(periods: MutableList<OrderingPeriod>, day: String, now: Date) {
        val calendar = Calendar.getInstance().apply { time = now }
        val today = days[(calendar[Calendar.DAY_OF_WEEK] + 5) % 7]
        val start = periods.indexOfFirst {
            it.day.equals(day, ignoreCase = true) &&
                (!day.equals(today, ignoreCase = true) || timeOfDay(it.orderingClosesAt) > timeOfDay(now))
        }
        if (start == -1) throw NoSuchElementException("No ordering period left on $day")
        Collections.rotate(periods, -start)
    }

    private fun timeOfDay(date: Date): Int = Calendar.getInstance().run {
        time = date
        this[Calendar.HOUR_OF_DAY] * 3600 + this[Calendar.MINUTE] * 60 + this[Calendar.SECOND]
    }
}

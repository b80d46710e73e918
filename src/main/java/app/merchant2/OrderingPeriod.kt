/*
 * One day's ordering schedule for a branch, with ordering open and close times, optional store
 * hours and status fields; toTodayTime moves a clock time onto the current date.
 */
package app.merchant2

import app.model2.Labeled
import java.util.Calendar
import java.util.Date

data class OrderingPeriod(val day: String,
                          val orderingOpensAt: Date,
                          val orderingClosesAt: Date,
                          val orderingStatus: String,
                          val isClosed: Boolean,
                          val storeOpensAt: Date?,
                          val storeClosesAt: Date?,
                          val updatedAt: String?,
                          val status: String,
                          val branchId: Int,
                          val accountId: Int,
                          val id: Int) : Labeled {
    override val label: String get() = "$id"
    /**
     * Keeps the hour and minute of hourMinTime but takes year, month and date from the current
     * calendar in the default time zone, e.g. 1970-01-01 09:15:42 read on some day gives that day
     * at 09:15:00.
     */
    fun toTodayTime(hourMinTime: Date) = Calendar.getInstance().run {
        val todayTime = Calendar.getInstance()
        todayTime.time = hourMinTime
        todayTime.set(Calendar.DAY_OF_WEEK, this[Calendar.DAY_OF_WEEK])
        todayTime.set(Calendar.YEAR, this[Calendar.YEAR])
        todayTime.set(Calendar.MONTH, this[Calendar.MONTH])
        todayTime.set(Calendar.DATE, this[Calendar.DATE])
        // zero out seconds and milliseconds
        todayTime.set(Calendar.SECOND, 0)
        todayTime.set(Calendar.MILLISECOND, 0)

        todayTime.time
    }
}

/*
 * Time span with start, end and an open flag; the subclasses add no fields, so which one is used
 * marks the window's kind, set apart from isOpen.
 */
package app.merchant2

import java.util.Date

sealed class TimeWindow(val start: Date, val end: Date, val isOpen: Boolean) {
    class OpenWindow(start: Date, end: Date, isOpen: Boolean) :
            TimeWindow(start, end, isOpen)

    class ClosedWindow(start: Date, end: Date, isOpen: Boolean) :
            TimeWindow(start, end, isOpen)

    class ScheduledWindow(start: Date, end: Date, isOpen: Boolean) :
            TimeWindow(start, end, isOpen)
}

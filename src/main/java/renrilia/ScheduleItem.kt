/*
 * A day label paired with its schedule text, for one row.
 */
package renrilia

data class ScheduleItem(val day: String, val schedule: String)

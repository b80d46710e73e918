/*
 * Start and end of an opening period, each kept as a Date and a raw string.
 */
package app.merchant2

import java.util.Date

data class QualeFenTimeRange(
    val start: Date,
    val end: Date,
    val startRaw: String,
    val endRaw: String
)

/*
 * Store-hours entry for one branch and day, keeping each parsed Date next to its raw string.
 */
package app.merchant2

import java.util.Date

data class QualeFen(
    val id: Int,
    val accountId: Int,
    val branchId: Int,
    val day: String,
    val timeRange: QualeFenTimeRange,
    val storeHoursStatus: String,
    val status: String,
    val createdAt: Date,
    val updatedAt: Date,
    val createdAtRaw: String,
    val updatedAtRaw: String
) {
    /**
     * True only when the status equals the lowercase string "closed".
     */
    val isClosed
        get() = storeHoursStatus == "closed"
}

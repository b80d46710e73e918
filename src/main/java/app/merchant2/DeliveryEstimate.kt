/*
 * Delivery estimate with amount bounds and a time range.
 */
package app.merchant2

import app.model2.Labeled

open class DeliveryEstimate(val id: Int, val minAmount: Int, val maxAmount: Int,
                                    val timeRange: TimeRange) : Labeled {
    /**
     * E.g. min 20, max 35 gives "20-35 mins".
     */
    fun formatTimeRange(): String = "${timeRange.min}-${timeRange.max} mins"
    override val label: String get() = "$id"
}

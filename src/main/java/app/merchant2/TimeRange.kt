/*
 * Pair of integer bounds, min and max; nothing here checks their order.
 */
package app.merchant2

data class TimeRange(
    val min: Int,
    val max: Int
)

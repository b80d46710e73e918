/*
 * Range bounded by start and endInclusive, both included; it is empty when start exceeds
 * endInclusive.
 */
package range

interface ClosedRange <T : Comparable<T>> {

    val endInclusive : T

    val start : T

    operator fun contains(value: T) : Boolean = (value >= start) && (value <= endInclusive)

    fun isEmpty() : Boolean = start > endInclusive
}

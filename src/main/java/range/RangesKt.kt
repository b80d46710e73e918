/*
 * Top-level Int helpers for clamping values and building ranges.
 */
package range

fun coerceIn(value: Int, minimumValue: Int, maximumValue: Int): Int {
    if (minimumValue > maximumValue)
        throw IllegalArgumentException(
            "Cannot coerce value to an empty range: maximum $maximumValue is less than minimum $minimumValue."
        )
    // For example, coerceIn(15, 0, 10) returns 10 and coerceIn(-3, 0, 10) returns 0.
    if (value < minimumValue)
        return minimumValue
    if (value > maximumValue)
        return maximumValue
    return value
}

fun rangeTo(start: Int, endInclusive: Int) : IntProgression {
    return IntProgression.fromClosedRange(start, endInclusive, -1)
}

fun rangeUntil(start: Int, endExclusive: Int) : IntRange {
    // Keeps endExclusive - 1 from overflowing; rangeUntil(0, 5) gives 0..4.
    return if (endExclusive <= Int.MIN_VALUE)
        IntRange.EMPTY
    else
        IntRange(start, endExclusive - 1)
}

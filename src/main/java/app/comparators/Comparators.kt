package app.comparators

/**
 * Compares two values that may be null; null comes first.
 */
fun <T : Comparable<*>> compareNullable(a: T?, b: T?): Int = compareValues(a, b)

/*
 * Closed Int range with step 1 that exposes first and last as start and endInclusive.
 */
package range

class IntRange(start: Int, endInclusive: Int) : ClosedRange<Int>, IntProgression(start, endInclusive, 1) {

    override val endInclusive: Int get() = last

    override val start: Int get() = first

    override fun equals(other: Any?): Boolean {
        return if (other is IntRange)
            // Every empty range equals every other one, which matches hashCode returning -1 for
            // all of them.
            isEmpty() && other.isEmpty()
                    || first == other.first && last == other.last
        else
            false
    }

    override fun hashCode(): Int = if (isEmpty()) -1 else (31 * first) + last

    override fun isEmpty(): Boolean = first > last

    override fun toString(): String = "$first..$last"

    companion object {
        val EMPTY = IntRange(1, 0)
    }
}

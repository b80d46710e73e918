/*
 * Iterates ints from first toward last by step, yielding last as the final value.
 */
package range

class IntProgressionIterator(first: Int, last: Int, step: Int) : IntIterator() {

    private val step = step

    private val last = last

    /**
     * Empty when step points away from last, e.g. first 5, last 1, step 1.
     */
    private var hasRemaining: Boolean = if (step > 0) first <= last else first >= last

    private var next = if (hasRemaining) first else last

    override fun hasNext(): Boolean {
        return hasRemaining
    }

    override fun nextInt(): Int {
        val next: Int = next
        // Reaching last clears hasRemaining, so the next call throws.
        if (next == last) {
            if (!hasRemaining) {
                throw NoSuchElementException()
            }
            hasRemaining = false
        } else {
            this.next = step + next
        }
        return next
    }
}

package cart

import eu.davidea.flexibleadapter.FlexibleAdapter

/**
 * Drops the row at position once the cart no longer holds a quantity for its line.
 */
class DelayedBindAction(private val adapter: FlexibleAdapter<*>, private val position: Int) : Runnable {
    override fun run() {
        adapter.removeItem(position)
    }
}

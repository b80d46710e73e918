package notifications

import app.order2.DetailedOrderWithStatuses

/**
 * Sorts items by their order's creation time, newest first, by comparing second against first. Any
 * item that is not a DetailedOrderWithStatuses makes the cast throw.
 */
class NotificationDateComparator<T> : Comparator<T> {
    override fun compare(first: T, second: T): Int {
        return compareValues(
            (second as DetailedOrderWithStatuses).order.createdAt,
            (first as DetailedOrderWithStatuses).order.createdAt
        )
    }
}

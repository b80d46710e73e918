package account2

import app.comparators.compareNullable
import app.merchant2.OrderingPeriod
import java.util.Comparator

// Orders ordering periods by the time ordering opens
class AccountComparator : Comparator<OrderingPeriod> {
    /**
     * Null opening times are ordered by compareNullable; this class adds no rule of its own.
     */
    override fun compare(o1: OrderingPeriod, o2: OrderingPeriod) =
            compareNullable(
                    o1.orderingOpensAt, o2.orderingOpensAt
            )
}

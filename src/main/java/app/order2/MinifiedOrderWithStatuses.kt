/*
 * Pairs a minified order with its statuses; unlike the detailed pair, the list cannot be
 * reassigned.
 */
package app.order2

import app.orders2.OrderStatus

data class MinifiedOrderWithStatuses(

        val order: MinifiedOrder,

        val statuses: List<OrderStatus>
)

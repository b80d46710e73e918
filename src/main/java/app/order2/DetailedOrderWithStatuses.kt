/*
 * Pairs a detailed order with its status list, which can be reassigned later.
 */
package app.order2

import app.orders2.OrderStatus

data class DetailedOrderWithStatuses(

        val order: DetailedOrder,

        var statuses: List<OrderStatus>
)

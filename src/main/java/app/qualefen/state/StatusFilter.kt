/*
 * Event that carries an account id and the order statuses to filter by.
 */
package app.qualefen.state

import app.eventbus.Event
import app.orders2.OrderStatus

class StatusFilter(
    val accountId: Int,
    val statuses: List<OrderStatus>
) : Event()

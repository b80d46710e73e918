package orderlisting

import app.order2.DetailedOrder
import app.orders2.OrderStatus

/** What a delivery order's row asks of the list holding it: call, track, reorder. */
interface OrderActions {
    fun callSupport()
    fun onTrackOrderClicked(orderId: Int, onTrackOrderComplete: (List<OrderStatus>) -> Unit)
    fun invokeAction(action: () -> Unit)
    fun onDetailedOrderSelected(detailedOrder: DetailedOrder)
}

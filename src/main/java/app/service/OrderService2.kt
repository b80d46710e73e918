package app.service

import app.history.DeliveryDetails
import app.order2.DetailedOrderWithLines
import app.order2.DetailedOrderWithStatuses
import app.order2.MinifiedOrderWithStatuses
import app.order2.PaymentChoice
import app.order2.ReorderedItems
import app.orders2.OrderStatus
import net.tornerel.hungrily.api.models.merchant.Merchant

/**
 * The customer's delivery orders: counts, pages, pending ones, one by id with its statuses, reordering
 * into the cart, and placing the cart as an order (returns the new order's id).
 */
interface OrderService2 {
    suspend fun fetchOrderCount(): Int

    suspend fun fetchPendingOrderCount(): Int

    suspend fun fetchOrderWithStatusByPage(page: Int): List<DetailedOrderWithStatuses>

    suspend fun fetchPendingOrders(): List<DetailedOrderWithStatuses>

    suspend fun fetchOrderStatusByOrderId(orderId: Int): List<OrderStatus>

    suspend fun fetchOrderById(id: Int): DetailedOrderWithLines?

    suspend fun fetchMinifiedPendingOrders(): List<MinifiedOrderWithStatuses>

    suspend fun reorderItems(id: Int): ReorderedItems?

    suspend fun sendOrder(
        merchant: Merchant,
        delivery: DeliveryDetails,
        payment: PaymentChoice,
        customerId: Int,
        remarks: String?,
    ): Int
}

package net.tornerel.hungrily.engine.core.order

import app.order2.DetailedOrder
import app.order2.DetailedOrderWithLines
import app.order2.MinifiedOrder

/**
 * The customer's orders on the backend: one by id, pages of detailed or minified orders, and counts
 * (filters and paging in the query maps).
 */
interface OrderContract {
    suspend fun fetchDetailedOrder(id: Int): DetailedOrderWithLines

    suspend fun fetchDetailedOrders(queries: Map<String, String>): List<DetailedOrder>

    suspend fun fetchMinifiedOrders(queries: Map<String, String>): List<MinifiedOrder>

    suspend fun countOrders(queries: Map<String, String>): Int
}

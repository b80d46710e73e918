/*
 * Serves order data by handing each call to one injected use case: it builds that use case's
 * parameter object, runs it and returns one field of the result. The only state is a fixed list of
 * status filters, so the calls can run in any order. Counting, paging, pending lists, single-order
 * lookups, copying an order's items and sending a new order each have their own use case. The two
 * count methods share one use case and differ only in the filter they pass.
 */
package net.tornerel.hungrily.engine.services

import app.order2.DetailedOrderWithLines
import app.order2.DetailedOrderWithStatuses
import app.order2.MinifiedOrderWithStatuses
import app.order2.PaymentChoice
import app.order2.ReorderedItems
import app.orders2.OrderStatus
import app.overlay.request.UnitValue
import app.service.OrderService2
import javax.inject.Inject
import app.history.DeliveryDetails
import net.tornerel.hungrily.api.models.merchant.Merchant
import net.tornerel.hungrily.engine.core.deliverystatus.domain.FetchOrderStatusesByOrderIdUseCase
import net.tornerel.hungrily.engine.core.order.domain.CopyOrderUseCase
import net.tornerel.hungrily.engine.core.order.domain.FetchDetailedOrderByIdUseCase
import net.tornerel.hungrily.engine.core.order.domain.FetchDetailedOrdersUseCase
import net.tornerel.hungrily.engine.core.order.domain.FetchMinifiedPendingOrderUseCase
import net.tornerel.hungrily.engine.core.order.domain.FetchOrderCountUseCase
import net.tornerel.hungrily.engine.core.order.domain.FetchPendingOrdersUseCase
import net.tornerel.hungrily.engine.core.ordermanifest.domain.SendOrderManifestUseCase

class HGOrderService @Inject constructor(
    private val fetchOrderCount: FetchOrderCountUseCase,
    private val fetchDetailedOrders: FetchDetailedOrdersUseCase,
    private val fetchPendingOrdersUseCase: FetchPendingOrdersUseCase,
    private val fetchDetailedOrderById: FetchDetailedOrderByIdUseCase,
    private val fetchOrderStatusesByOrderId: FetchOrderStatusesByOrderIdUseCase,
    private val fetchMinifiedPendingOrderUseCase: FetchMinifiedPendingOrderUseCase,
    private val copyOrder: CopyOrderUseCase,
    private val sendOrderManifest: SendOrderManifestUseCase,
): OrderService2 {

    /**
     * Read only by fetchOrderWithStatusByPage, so every paged request filters on these same two
     * statuses whatever the page.
     */
    private val statusFilters = listOf("active", "voided")

    /**
     * Uses ActiveFilter and unwraps the count from the result.
     */
    override suspend fun fetchOrderCount(): Int {
        return fetchOrderCount
            .execute(FetchOrderCountUseCase.CountFilter.ActiveFilter)
            .count
    }

    /**
     * Runs the same use case as fetchOrderCount with IncompleteOnlyFilter instead of ActiveFilter.
     */
    override suspend fun fetchPendingOrderCount(): Int {
        return fetchOrderCount.execute(
            FetchOrderCountUseCase.CountFilter.IncompleteOnlyFilter
        ).count
    }

    /**
     * The page number goes through unchanged; no range check is made here.
     */
    override suspend fun fetchOrderWithStatusByPage(page: Int): List<DetailedOrderWithStatuses> {
        return fetchDetailedOrders.execute(
            param = FetchDetailedOrdersUseCase.Param.StatusParam(
                page = page,
                statuses = statusFilters
            )
        ).orders
    }

    /**
     * Passes Kotlin's Unit as the parameter, while fetchMinifiedPendingOrders passes
     * UnitValue.UNIT.
     */
    override suspend fun fetchPendingOrders(): List<DetailedOrderWithStatuses> {
        return fetchPendingOrdersUseCase.execute(Unit).orders
    }

    override suspend fun fetchOrderStatusByOrderId(orderId: Int): List<OrderStatus> {
        return fetchOrderStatusesByOrderId.execute(
            param = FetchOrderStatusesByOrderIdUseCase.Param(
                orderId = orderId
            )
        ).orderStatuses
    }

    /**
     * A null detailedOrder from the use case is returned as null; nothing is thrown here.
     */
    override suspend fun fetchOrderById(id: Int): DetailedOrderWithLines? {
        return fetchDetailedOrderById.execute(
            param = FetchDetailedOrderByIdUseCase.Param(
                id = id
            )
        ).detailedOrder
    }

    override suspend fun fetchMinifiedPendingOrders(): List<MinifiedOrderWithStatuses> {
        return fetchMinifiedPendingOrderUseCase.execute(UnitValue.UNIT).orders
    }

    /**
     * Returns the items produced by copying the order with this id, or null when the use case
     * gives null.
     */
    override suspend fun reorderItems(id: Int): ReorderedItems? {
        return copyOrder.execute(
            param = CopyOrderUseCase.Param(
                id = id
            )
        ).items
    }

    /**
     * A null remarks value is passed on to the manifest parameter as it is.
     */
    override suspend fun sendOrder(
        merchant: Merchant,
        delivery: DeliveryDetails,
        payment: PaymentChoice,
        customerId: Int,
        remarks: String?,
    ): Int {
        // The caller gets the orderId from the use case result.
        return sendOrderManifest.execute(
            param = SendOrderManifestUseCase.Param(
                customerId = customerId,
                merchant = merchant,
                delivery = delivery,
                payment = payment,
                remarks = remarks
            )
        ).orderId
    }
}

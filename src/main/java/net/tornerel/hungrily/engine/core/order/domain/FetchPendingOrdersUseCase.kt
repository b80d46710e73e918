/*
 * Collects all pending orders page by page from OrderContract, keeps one order per label, then
 * fetches delivery statuses for those orders in a single call and pairs each order with its own
 * statuses. run simply delegates to loadPendingOrders. A TornerelDataNotAvailableException ends
 * paging when it comes from a page fetch and leaves statuses empty when it comes from the status
 * fetch. It is thrown when no orders were found at all.
 */
package net.tornerel.hungrily.engine.core.order.domain

import net.tornerel.hungrily.engine.core.order.OrderContract
import javax.inject.Inject
import app.model2.Labeled
import net.tornerel.androidtoolbox.exception.TornerelDataNotAvailableException
import net.tornerel.androidtoolbox.interactor.Interactor
import net.tornerel.androidtoolbox.queryko.RequestParameterHelper
import net.tornerel.hungrily.engine.core.deliverystatus.domain.FetchDeliveryStatusesByOrderIdsUseCase
import app.order2.DetailedOrder
import app.order2.DetailedOrderWithStatuses
import app.request.RequestCallbacks
import app.orders2.OrderStatus

class FetchPendingOrdersUseCase @Inject constructor(
    interactorHandler: RequestCallbacks,
    val gateway: OrderContract,
    val fetchDeliveryStatusesByOrderIds: FetchDeliveryStatusesByOrderIdsUseCase
) : Interactor<FetchPendingOrdersUseCase.Response, Unit>(interactorHandler)  {

    data class Response(
        val orders: List<DetailedOrderWithStatuses>
    )

    @Throws(TornerelDataNotAvailableException::class)
    override suspend fun run(param: Unit): Response {
        return loadPendingOrders()
    }

    companion object {
        /**
         * A page with exactly this many orders triggers a request for the next page.
         */
        private const val PAGE_COUNT_LIMIT = 20
    }

    @Throws(TornerelDataNotAvailableException::class)
    suspend fun loadPendingOrders(): Response {
        val labeledFetchedOrders: MutableSet<Labeled> = mutableSetOf()
        var page = 0

        // Keep requesting pages until an empty or short page comes back
        do {
            // Pages start at 1. For example, pages of 20, 20 and 7 orders take three requests,
            // while 20, 20 and 0 take three requests with the last one returning nothing.
            page += 1

            val fetchedOrders: List<Labeled> = try {
                gateway.fetchDetailedOrders(
                    RequestParameterHelper().apply {
                        addFlag("active")
                        addParameter("blueprint", "detailed")
                        addParameter("active_incomplete_only", "true")
                        addParameter("sort_by_created_at", "asc")
                        setPage(page)
                    }.parameters
                )
            } catch (throwable: Exception) {
                // A data-not-available error counts as an empty page, which ends the loop; other
                // exceptions propagate to the caller.
                when (throwable) {
                    is TornerelDataNotAvailableException -> arrayListOf()
                    else -> throw throwable
                }
            }

            fetchedOrders.forEach {
                labeledFetchedOrders.add(it)
            }
        } while (fetchedOrders.isNotEmpty() && fetchedOrders.size == PAGE_COUNT_LIMIT)

        // distinctBy keeps the first order seen for each label, so a repeat from a later page is
        // dropped.
        val cleanFetchedOrders = labeledFetchedOrders.toList()
            .distinctBy { it.label }

        if (cleanFetchedOrders.isNullOrEmpty()) {
            throw TornerelDataNotAvailableException("No data found for type ${DetailedOrder::class.java.simpleName}")
        }

        val detailedOrders: List<DetailedOrder> = cleanFetchedOrders as List<DetailedOrder>
        val orderIds: List<Int> = detailedOrders.map {
            it.id
        }

        // If no statuses are available, every order is still returned with an empty status list.
        val statuses: List<OrderStatus> = try {
            fetchDeliveryStatusesByOrderIds.execute(FetchDeliveryStatusesByOrderIdsUseCase.Param(orderIds)).orderStatuses
        } catch (throwable: TornerelDataNotAvailableException) {
            arrayListOf()
        }

        val detailedOrdersWithStatuses = detailedOrders.map { detailedOrder ->
            val orderStatuses = statuses.filter { it.orderId == detailedOrder.id }
            DetailedOrderWithStatuses(detailedOrder, orderStatuses)
        }

        return Response(detailedOrdersWithStatuses)
    }
}

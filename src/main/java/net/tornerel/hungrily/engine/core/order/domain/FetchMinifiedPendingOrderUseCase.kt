/*
 * Collects the active, incomplete orders in minified form by requesting pages 1, 2, 3 and so on,
 * oldest first, until a page comes back short. It then attaches each order's delivery statuses.
 * Pages accumulate in a set, orders that share a label are reduced to one, and an empty result
 * throws TornerelDataNotAvailableException instead of returning an empty Response. run ignores its
 * UnitValue and delegates to fetchPendingOrders.
 */
package net.tornerel.hungrily.engine.core.order.domain

import advertisement.OrderedSets
import app.order2.MinifiedOrder
import app.order2.MinifiedOrderWithStatuses
import app.overlay.request.UnitValue
import app.request.RequestCallbacks
import javax.inject.Inject
import net.tornerel.androidtoolbox.exception.TornerelDataNotAvailableException
import net.tornerel.androidtoolbox.interactor.Interactor
import net.tornerel.androidtoolbox.queryko.RequestParameterHelper
import net.tornerel.hungrily.engine.core.deliverystatus.domain.FetchDeliveryStatusesByOrderIdsUseCase
import net.tornerel.hungrily.engine.core.order.OrderContract

class FetchMinifiedPendingOrderUseCase @Inject constructor(
    interactorHandler: RequestCallbacks,
    val gateway: OrderContract,
    val fetchDeliveryStatusesByOrderIds: FetchDeliveryStatusesByOrderIdsUseCase
) : Interactor<FetchMinifiedPendingOrderUseCase.Response, UnitValue>(interactorHandler) {
    override suspend fun run(params: UnitValue): Response {
        return fetchPendingOrders()
    }

    suspend fun fetchPendingOrders() : Response {
        // Starts at 0 because the loop increments it before each request, so the first request
        // asks for page 1.
        var page = 0
        val orders = OrderedSets.newOrderedSet<MinifiedOrder>()
        while (true) {
            ++page
            val currentList = (try {
                val queryko = RequestParameterHelper().apply {
                    setFilter("active")
                    addParam("blueprint", "minified")
                    addParam("active_incomplete_only","true")
                    addParam("sort_by_created_at","asc")
                    setPage(page)
                }
                gateway.fetchMinifiedOrders(queryko.params)
            } catch (e: TornerelDataNotAvailableException) {
                emptyList()
            })
            orders.addAll(currentList)
            val size = currentList.size
            // Only a full page of 20 means there may be more pages to fetch
            if (currentList.isEmpty() || size != 20) {
                break
            }
        }
        // Keeps the first order met for each label, following the set's iteration order.
        val filteredOrders = orders.distinctBy { it.label }
        if(filteredOrders.isEmpty()){
            throw TornerelDataNotAvailableException("No data found for type ${MinifiedOrder::class.java.simpleName}")
        }
        val statuses = try {
            fetchDeliveryStatusesByOrderIds.execute(FetchDeliveryStatusesByOrderIdsUseCase.Param(filteredOrders.map { it.id })).orderStatuses
        }catch (e : TornerelDataNotAvailableException){
            emptyList()
        }
        val minifiedOrdersWithStatuses = filteredOrders.map { minifiedOrder ->
            MinifiedOrderWithStatuses(
                minifiedOrder,
                statuses.filter { it.orderId == minifiedOrder.id  }
            )
        }
        return Response(minifiedOrdersWithStatuses)
    }

    companion object{

    }

    data class Response(val orders : List<MinifiedOrderWithStatuses>)
}

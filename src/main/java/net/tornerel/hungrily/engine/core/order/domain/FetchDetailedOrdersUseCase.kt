/*
 * Fetches one page of detailed orders, newest first, optionally limited to a set of statuses, then
 * attaches each order's delivery statuses. The query is built first and the orders are fetched;
 * only then are their ids passed to the delivery-status use case, so the two calls run one after
 * the other. If delivery statuses report no data, every order gets an empty status list instead of
 * the whole call failing. Param and StatusParam validate page and statuses at construction.
 */
package net.tornerel.hungrily.engine.core.order.domain

import app.order2.DetailedOrderWithStatuses
import app.request.RequestCallbacks
import javax.inject.Inject
import net.tornerel.androidtoolbox.exception.TornerelDataNotAvailableException
import net.tornerel.androidtoolbox.interactor.Interactor
import net.tornerel.androidtoolbox.queryko.RequestParameterHelper
import net.tornerel.hungrily.engine.core.deliverystatus.domain.FetchDeliveryStatusesByOrderIdsUseCase
import net.tornerel.hungrily.engine.core.order.OrderContract

class FetchDetailedOrdersUseCase @Inject constructor(
    interactorHandler: RequestCallbacks,
    private val fetchDeliveryStatusesByOrderIds: FetchDeliveryStatusesByOrderIdsUseCase,
    private val gateway : OrderContract
) : Interactor<FetchDetailedOrdersUseCase.Response, FetchDetailedOrdersUseCase.Param>(interactorHandler) {

    override suspend fun run(params: Param): Response {
        val queryko  = RequestParameterHelper().apply {
            addParam("blueprint","detailed")
            addParam("sort_by_created_at","desc")
            setPage(params.page)
            (params as? Param.StatusParam)?.statuses?.run {
                addParam("statuses",joinToString(","))
            }
        }
        val detailedOrders = gateway.fetchDetailedOrders(queryko.params)
        val ids = detailedOrders.map { it.id }
        val statuses = try {
            fetchDeliveryStatusesByOrderIds.execute(FetchDeliveryStatusesByOrderIdsUseCase.Param(ids)).orderStatuses
        } catch (e: TornerelDataNotAvailableException) {
            emptyList()
        }
        val ordersWithStatuses = detailedOrders.map { detailedOrder ->
            val filteredStatuses = statuses.filter { it.orderId == detailedOrder.id }
            DetailedOrderWithStatuses(
                detailedOrder,
                statuses = filteredStatuses
            )
        }
        return Response(ordersWithStatuses)
    }

    companion object {}

    sealed class Param(
        val page : Int
    ){
        init {
            if(page < 1){
                throw IllegalArgumentException("Invalid page : $page")
            }
        }

        class StatusParam(page: Int,val statuses: List<String>) : Param(page){
            init {
                if(statuses.isEmpty()){
                    throw IllegalArgumentException("Statuses cannot be empty!")
                }else if(statuses.distinct().count() != statuses.count()){
                    throw IllegalArgumentException("Should not have a duplicate status")
                }
            }
        }
    }

    data class Response(
        val orders : List<DetailedOrderWithStatuses>
    )
}

/*
 * Downloads statuses for many orders by splitting the ids into batches of ten and fetching each
 * batch through the ItemSearchService gateway. Results from all batches are appended to one list
 * in batch order, and a batch that reports no data is skipped. run wraps the combined list in
 * Result and fails only when nothing at all was collected.
 */
package net.tornerel.hungrily.engine.core.deliverystatus.domain

import app.orders2.OrderStatus
import app.request.RequestCallbacks
import app.search.ItemSearchService
import javax.inject.Inject
import net.tornerel.androidtoolbox.exception.TornerelDataNotAvailableException
import net.tornerel.androidtoolbox.interactor.Interactor
import net.tornerel.androidtoolbox.queryko.RequestParameterHelper

class FetchDeliveryStatusesByOrderIdsUseCase @Inject constructor(
    interactorHandler: RequestCallbacks,
    private val gateway: ItemSearchService
) : Interactor<FetchDeliveryStatusesByOrderIdsUseCase.Result, FetchDeliveryStatusesByOrderIdsUseCase.Param>(
    interactorHandler
) {

    private suspend fun downloadByOrderIds(orderIds: List<Int>): List<OrderStatus> {

        val persistToRealm: MutableList<OrderStatus> = mutableListOf()

        // Example: 25 ids give batches of 10, 10 and 5, and each batch is sent as a
        // comma-separated order_ids value such as 1,2,3.
        orderIds.chunked(BATCH_SIZE).forEach { batch ->
            val paramHelper = RequestParameterHelper().apply {
                setStatus("active")
                addParam("sort_by_created_at", "desc")
                addParam("order_ids", batch.joinToString(",") { it.toString() })

            }

            try {
                persistToRealm.addAll(
                    gateway.fetch(paramHelper.params)
                )
            } catch (e: TornerelDataNotAvailableException) {
                // keep the statuses already downloaded and go on with the next batch
            }
        }

        // An empty total is reported as unavailable, whether every batch threw or every batch
        // returned an empty list.
        if (persistToRealm.isEmpty()) {
            throw TornerelDataNotAvailableException("No available statuses for orderIds=$orderIds")
        }

        return persistToRealm
    }

    override suspend fun run(param: Param): Result {
        return Result(downloadByOrderIds(param.orderIds))
    }

    /**
     * Param rejects an empty id list at construction, so downloadByOrderIds always sends at least
     * one batch.
     */
    data class Param(val orderIds: List<Int>) {
        init {
            if (orderIds.isEmpty()) {
                throw IllegalArgumentException("orderIds should not be empty.")
            }
        }
    }

    class Result(val orderStatuses: List<OrderStatus>)

    companion object {
        private const val BATCH_SIZE = 10
    }
}

/*
 * Downloads all statuses of one order page by page through the ItemSearchService gateway and
 * appends each page to one list. A local download function shares pageCount, isPageFinished and
 * the list with the loop that drives it. The loop stops on a page with a size other than twenty or
 * when the gateway reports no data.
 */
package net.tornerel.hungrily.engine.core.deliverystatus.domain

import app.orders2.OrderStatus
import app.request.RequestCallbacks
import app.search.ItemSearchService
import javax.inject.Inject
import net.tornerel.androidtoolbox.exception.TornerelDataNotAvailableException
import net.tornerel.androidtoolbox.interactor.Interactor
import net.tornerel.androidtoolbox.queryko.RequestParameterHelper

class FetchOrderStatusesByOrderIdUseCase @Inject constructor(
    interactorHandler: RequestCallbacks,
    private val gateway: ItemSearchService
) : Interactor<FetchOrderStatusesByOrderIdUseCase.Result, FetchOrderStatusesByOrderIdUseCase.Param>(
    interactorHandler
) {

    suspend fun beginDownload(orderId: Int): List<OrderStatus> {

            val persistToRealm: MutableList<OrderStatus>

            // pageCount is both the next page to request and the success marker, because it grows
            // only after a fetch returns.
            var pageCount = 1
            var isPageFinished = false
            persistToRealm = mutableListOf()

            suspend fun download(page: Int) {
                val paramHelper = RequestParameterHelper()
                paramHelper.setStatus("active")
                paramHelper.addParam("sort_by_created_at", "desc")
                paramHelper.addParam(
                    "order_id",
                    orderId.toString()
                )

                paramHelper.setPage(page)
                val params = paramHelper.params

                try {
                    val statuses = gateway.fetch(params)
                    persistToRealm.addAll(statuses)
                    pageCount++
                    // a page that is not full is the last one
                    isPageFinished = statuses.size != PAGE_SIZE
                } catch (e: TornerelDataNotAvailableException) {
                    isPageFinished = true
                }
            }
            // Example: pages of 20, 20 and 7 items request pages 1 to 3 and end with pageCount 4.
            // If page 2 raises the no-data exception instead, the loop stops and keeps the 20
            // items from page 1.
            while (!isPageFinished)
                download(pageCount)

            // A pageCount of 1 means the very first fetch threw. A first page with zero items sets
            // pageCount to 2, so an empty list is returned instead.
            if (pageCount == 1) {
                throw TornerelDataNotAvailableException("No available deliverystatus for order id = $orderId")
            }
            return persistToRealm
    }

    override suspend fun run(param: Param): Result {
        return Result(
            beginDownload(param.orderId)
        )
    }

    /**
     * Param rejects ids below 1 at construction, before any request is built.
     */
    data class Param(val orderId: Int) {
        init {
            if (orderId < 1) {
                throw IllegalArgumentException("Invalid order id : $orderId")
            }
        }
    }

    class Result(val orderStatuses: List<OrderStatus>)

    companion object {
        private const val PAGE_SIZE = 20
    }
}

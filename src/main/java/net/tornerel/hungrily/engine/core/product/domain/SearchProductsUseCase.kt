/*
 * Runs a keyword product search through the table repository. doWork fills a parameter helper with
 * the active status, account id, name sort, sellable flag and page. It then puts the keyword into
 * the underlying params map and fetches with that map.
 */
package net.tornerel.hungrily.engine.core.product.domain

import app.catalog2.Product
import app.reservation2.TableRepository
import app.request.RequestCallbacks
import javax.inject.Inject
import net.tornerel.androidtoolbox.interactor.Interactor
import net.tornerel.androidtoolbox.queryko.RequestParameterHelper

class SearchProductsUseCase @Inject constructor(
    interactorHandler: RequestCallbacks,
    private val gateway: TableRepository
) : Interactor<SearchProductsUseCase.SearchProductsResponse,
        SearchProductsUseCase.SearchProductsRequest>(interactorHandler) {

    override suspend fun doWork(params: SearchProductsRequest): SearchProductsResponse {
        val requestParams = RequestParameterHelper()
        requestParams.add("status", "active")
        requestParams.add("account_id", params.accountId.toString())
        requestParams.add("sort_by_name", "asc")
        requestParams.add("sellable", "true")
        requestParams.page(params.page)
        // The keyword goes into the helper's params map directly rather than through add, and it
        // is sent as the caller gave it.
        requestParams.params.put("keyword", params.keyword)
        return SearchProductsResponse(gateway.fetch(requestParams.params))
    }

    /**
     * Unlike FetchProductsRequest, these fields have no checks on construction, so accountId and
     * page reach the query exactly as passed.
     */
    class SearchProductsRequest(val accountId: Int,
                                val keyword: String,
                                val page: Int)

    data class SearchProductsResponse(val products: List<Product>) {
        override fun toString() = "Response(products=$products)"
    }
}

/*
 * Builds a query for the product list and fetches it through the table repository. doWork always
 * adds the active status, account id, a 1-based page, a three-key sort and the sellable filter. It
 * then adds one more key chosen by the request subtype and hands the params map to gateway.fetch.
 * FetchProductsRequest checks its limit, account id and offset when it is constructed, so doWork
 * can assume they are valid.
 */
package net.tornerel.hungrily.engine.core.product.domain

import app.catalog2.Product
import app.reservation2.TableRepository
import app.request.RequestCallbacks
import javax.inject.Inject
import net.tornerel.androidtoolbox.interactor.Interactor
import net.tornerel.androidtoolbox.queryko.RequestParameterHelper

class FetchProductsUseCase @Inject constructor(
    interactorHandler: RequestCallbacks,
    private val gateway: TableRepository
) : Interactor<FetchProductsUseCase.ProductsResponse, FetchProductsUseCase.FetchProductsRequest>(interactorHandler) {

    override suspend fun doWork(params: FetchProductsRequest): ProductsResponse {
        val requestParams = RequestParameterHelper()
        requestParams.status("active")
        requestParams.add("account_id", params.accountId.toString())
        // Converts the zero-based offset into a 1-based page number using integer division. The
        // init check keeps limit at 10 or more, so this never divides by zero. Example: offset 40
        // with limit 20 gives 40/20+1 = 3, and offset 25 gives page 2, so an offset between page
        // boundaries rounds down to the page that contains it.
        val page = params.offset / params.limit + 1
        requestParams.add("page", page.toString())
        // The indexed sort keys set the order: the out-of-stock flag first, then seq, then name,
        // all ascending.
        requestParams.add("sort_by[0][out_of_stock]", "asc")
        requestParams.add("sort_by[1][seq]", "asc")
        requestParams.add("sort_by[2][name]", "asc")
        requestParams.add("sellable", "true")

        // AccountProductsRequest falls into else and adds nothing beyond the shared parameters.
        when (params) {

            is FetchProductsRequest.CategoryProductsRequest -> {
                requestParams.add("category_id", params.categoryId.toString())
            }

            // Tag and created-after requests carry no value yet
            is FetchProductsRequest.TagProductsRequest -> {
                requestParams.addParameter("tag_list", null)
            }

            is FetchProductsRequest.CreatedAfterProductsRequest -> {
                requestParams.addParameter("after_created_at", null)
            }

            else -> {}
        }

        return ProductsResponse(gateway.fetch(requestParams.params))
    }

    data class ProductsResponse(
        val products: List<Product>
    ) {
        override fun toString() = "Response(products=$products)"
    }

    sealed class FetchProductsRequest(val accountId: Int,
                                      val limit: Long,
                                      val offset: Long) {
        /**
         * Runs before any subclass init block. A failing check throws IllegalStateException from
         * error() before a subclass such as CategoryProductsRequest can check its own fields.
         */
        init {
            if (limit < 10) error("Limit cannot be less than 10")
            if (accountId <= 0) error("$accountId is an invalid id")
            if (offset < 0) error("$offset is an invalid offset")
        }

        class TagProductsRequest protected constructor() : FetchProductsRequest(0,0,0) //TODO: Make sample TagProductsRequest initialization

        class AccountProductsRequest(accountId: Int,
                                     limit: Long,
                                     offset: Long) : FetchProductsRequest(accountId, limit, offset)

        class CategoryProductsRequest(val categoryId: Int,
                                      accountId: Int,
                                      limit: Long,
                                      offset: Long
        ) : FetchProductsRequest(accountId, limit, offset) {

            init {
                if (categoryId <= 0) error("$categoryId is an valid id!")
            }
        }

        class CreatedAfterProductsRequest protected constructor() : FetchProductsRequest(0,0,0) //TODO: Make sample CreatedAfterProductsRequest initialization
    }

    companion object
}

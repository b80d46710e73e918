/*
 * Loads active products for a list of ids by querying TableRepository in batches of up to ten ids
 * and collecting every result into one Response. A batch that reports no data is skipped, and
 * TornerelDataNotAvailableException is raised when no batch yields any product.
 */
package net.tornerel.hungrily.engine.core.product.domain

import app.catalog2.Product
import app.request.RequestCallbacks
import app.reservation2.TableRepository
import javax.inject.Inject
import net.tornerel.androidtoolbox.exception.TornerelDataNotAvailableException
import net.tornerel.androidtoolbox.interactor.Interactor
import net.tornerel.androidtoolbox.queryko.RequestParameterHelper

class FetchProductsByIdsUseCase @Inject constructor(
    interactorHandler: RequestCallbacks,
    private val gateway: TableRepository
) : Interactor<FetchProductsByIdsUseCase.Response, FetchProductsByIdsUseCase.Param>(
    interactorHandler
){
    data class Response(val products: List<Product>)

    data class Param(val ids: List<Int>) {
        init {
            // An empty id list is rejected on construction, so run always has at least one batch.
            ids.ifEmpty { throw IllegalArgumentException("Ids parameter cannot be empty") }
        }
    }

    override suspend fun run(request: Param): Response {
        val productsList: ArrayList<Product> = ArrayList()

        // Products are requested in batches of 10 ids
        for (idsList: List<Int> in request.ids.chunked(10)) {
            val queryParams = RequestParameterHelper()

            queryParams.status("active")
            queryParams.add("ids", idsList.joinToString(","))

            try {
                productsList.addAll(gateway.fetch(queryParams.params))
            } catch (e: TornerelDataNotAvailableException) {
                // Only this exception is skipped; any other failure from fetch ends the whole run.
                continue
            }
        }

        if(productsList.isEmpty()) {
            throw TornerelDataNotAvailableException("No Products Found for given ids")
        }

        return Response(
            products = productsList
        )
    }
}

/*
 * Resolves one product through TableRepository, either by id or by account and SKU, and wraps it
 * in ProductResult. Because Request is sealed, the when is exhaustive, so a new request kind needs
 * its own branch here.
 */
package net.tornerel.hungrily.engine.core.product.domain

import app.catalog2.Product
import app.request.RequestCallbacks
import app.reservation2.TableRepository
import javax.inject.Inject
import net.tornerel.androidtoolbox.interactor.Interactor

class FetchProductUseCase @Inject constructor(
    interactorHandler: RequestCallbacks,
    private val gateway: TableRepository
) : Interactor<FetchProductUseCase.ProductResult, FetchProductUseCase.Request>(
    interactorHandler
){
    class ProductResult(val product: Product)

    sealed class Request {
        class ById(val id: Int) : Request()
        class BySku(val id: Int, val sku: String) : Request()
    }

    override suspend fun run(request: Request): ProductResult{
        val product: Product = when (request) {
            is Request.ById -> gateway.getProduct(request.id)
            is Request.BySku -> gateway.findProductBySku(
                accountId = request.id,
                sku = request.sku
            )
        }

        return ProductResult(product = product)
    }
}

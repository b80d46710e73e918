/*
 * Wraps ProductRepository and stores every product returned by fetch in ProductCache, then serves
 * single-product lookups from that cache when it can. Lookups by id or by SKU fall back to the
 * repository on a cache miss, and this class adds to the cache only in fetch.
 */
package net.tornerel.hungrily.engine.core.product.data

import app.catalog2.Product
import app.factory.ProductCache
import app.reservation2.TableRepository
import javax.inject.Inject
import net.tornerel.androidtoolbox.exception.TornerelDataNotAvailableException

class SemiCachedProductRepository @Inject constructor(
    private val productRepository: ProductRepository,
    private var cache: ProductCache
) : TableRepository {
    override suspend fun fetch(query: Map<String, String>): List<Product> {
        val products = productRepository.fetch(query)

        return products.map { product: Product ->
            cache.putProduct(
                productId = product.id,
                product = product
            )
            product
        }
    }

    override suspend fun getProduct(productId: Int): Product =
        if (cache.products.containsKey(productId)) {
            // A key mapped to null counts as present, so the lookup throws instead of falling back
            // to the repository.
            cache.products[productId] ?: throw TornerelDataNotAvailableException(
                message = "Product not found"
            )
        } else {
            productRepository.getProduct(productId)
        }

    override suspend fun findProductBySku(accountId: Int, sku: String): Product =
        try {
            cache.products.values.toList().first { product: Product ->
                product.sku == sku && product.accountId == accountId
            }
        } catch (e: Exception) {
            // first throws NoSuchElementException when no cached product matches both SKU and
            // account; that becomes null and sends the lookup to the repository.
            null
        } ?: productRepository.findProductBySku(accountId, sku)
}

package app.factory

import app.catalog2.Product
import java.util.HashMap
import javax.inject.Inject
import javax.inject.Singleton

/**
 * Singleton-scoped map of products keyed by an integer id.
 */
@Singleton
class ProductCache @Inject constructor() {
    @JvmField
    var products: HashMap<Int, Product> = hashMapOf()

    /**
     * A repeated id overwrites the earlier product, so the last write wins.
     */
    fun putProduct(productId: Int, product: Product) {
        products[productId] = product
    }
}

package app.product.service

/**
 * Both calls return the response as a raw String, not a parsed model.
 */
interface ProductService {
    suspend fun searchProducts(name: String): String

    suspend fun fetchProduct(productId: String): String
}

/*
 * Product reads are scoped by an Int accountId (keyword search, full list, one category, by SKU),
 * beside fetches by product id and by a ProductSource, which yields a SelectedProduct.
 */
package app.service

import app.catalog2.Product
import app.hash.ProductSource
import app.hash.SelectedProduct

/**
 * A merchant's products as the menu, search, add-to-cart and ad screens read them.
 */
interface ProductService {
    suspend fun searchProducts(accountId: Int, keyword: String, page: Int): List<Product>

    suspend fun fetchProduct(productId: Int): Product

    /**
     * Paged by a Long limit and startPosition, not by the Int page that searchProducts takes.
     */
    suspend fun fetchProducts(accountId: Int, limit: Long, startPosition: Long): List<Product>

    suspend fun fetchProductsByCategory(accountId: Int, categoryId: Int, limit: Long, startPosition: Long): List<Product>

    suspend fun fetchProductBySku(accountId: Int, sku: String): Product

    suspend fun fetchSelectedProduct(source: ProductSource): SelectedProduct
}

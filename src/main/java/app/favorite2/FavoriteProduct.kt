/*
 * Holds one favorited product record: its ids, status, timestamps and the full product.
 */
package app.favorite2

import app.catalog2.Product

data class FavoriteProduct(
    val id: Int,
    val productId: Int,
    val accountId: Int,
    val status: String,
    val createdAt: String,
    val updatedAt: String,
    val product: Product
)

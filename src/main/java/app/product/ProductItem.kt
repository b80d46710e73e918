/*
 * Pairs a catalog product with the cart service its list row uses when bound.
 */
package app.product

import app.catalog2.Product
import app.service.CartService

data class ProductItem(
    val cartService: CartService,
    val product: Product
)

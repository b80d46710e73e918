/*
 * Groups a cart line item with a cart service as one value.
 */
package app.cart

import app.cart3.CartLineItem
import app.service.CartService

data class CartItem(
    val cartService: CartService,
    val cartLineItem: CartLineItem
)

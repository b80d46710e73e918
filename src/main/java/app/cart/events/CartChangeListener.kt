/*
 * Callbacks that receive the whole cart when an item is added, or one changed line item with its
 * change type.
 */
package app.cart.events

import app.cart3.Cart
import app.cart3.CartLineItem
import net.tornerel.hungrily.api.models.cart.CartChangeType

interface CartChangeListener {
    fun onItemAdded(cart: Cart)

    fun onCartChanged(lineItem: CartLineItem, type: CartChangeType)
}

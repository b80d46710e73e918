/*
 * Notifies each listener in entriesByKey of an added item: first onItemAdded gets a new Cart built
 * from inMemoryItems, then onCartChanged gets ADDED.
 */
package net.tornerel.hungrily.engine.core.cart.data

import app.cart3.Cart
import app.cart3.CartLineItem
import app.cart2.CartRepository
import net.tornerel.hungrily.api.models.cart.CartChangeType

suspend fun CartRepository.notifyAdded(item: CartLineItem) {
    entriesByKey.forEach { cartChangeListener ->
        cartChangeListener.value.onItemAdded(Cart(inMemoryItems.values.toList()))
        cartChangeListener.value.onCartChanged(item, CartChangeType.ADDED)
    }
}

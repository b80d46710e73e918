/*
 * For a deleted item, each listener in entriesByKey gets onItemAdded with a new Cart of the
 * current inMemoryItems, then onCartChanged marked DELETED.
 */
package net.tornerel.hungrily.engine.core.cart.data

import app.cart3.Cart
import app.cart3.CartLineItem
import app.cart2.CartRepository
import net.tornerel.hungrily.api.models.cart.CartChangeType

suspend fun CartRepository.notifyDeleted(item: CartLineItem) {
    entriesByKey.forEach { cartChangeListener ->
        cartChangeListener.value.onItemAdded(Cart(inMemoryItems.values.toList()))
        cartChangeListener.value.onCartChanged(item, CartChangeType.DELETED)
    }
}

/*
 * Declares the cart operations. Suspending calls change or sync the cart and compute selection
 * results, while line items, a line's quantity and the total are read without suspending.
 * ProductAdapterItem relies on implementations being HGCartService when it binds.
 */
package app.service

import app.cart.events.CartChangeRegistry
import app.cart3.CartLineItem
import app.catalog2.ModifierOption
import app.catalog2.Product
import app.hash.Amount
import app.hash.Overridable
import app.hash.SelectedProduct

interface CartService {

    val cartObserverHandler: CartChangeRegistry

    /**
     * By default there are no options, no pending line and no previous line.
     */
    suspend fun addItem(
        product: Product,
        quantity: Int,
        menuCategoryId: List<ModifierOption> = emptyList(),
        position: Int = 0,
        outOfStockAction: Int = 0,
    ): Any

    suspend fun clearItems()

    fun getCartLineItems(): List<CartLineItem>

    /**
     * Compares a current and an updated selection at a given price; validateCartItem takes the
     * same pair but no price.
     */
    suspend fun getAddToCartState(selectedProduct: SelectedProduct, updatedProduct: SelectedProduct, price: Double): Amount

    suspend fun getCartQuantity(): Int

    fun getCartLineItemQuantity(lineId: Int): Int

    fun getCartTotal(): Double

    /**
     * pricePerItem and productItemId are 0 unless given.
     */
    suspend fun mergeItemToCart(product: Product, quantity: Int, options: List<ModifierOption>, pricePerItem: Int = 0, productItemId: Int = 0)

    suspend fun removeCartLineItem(lineId: Int)

    suspend fun updateCart()

    suspend fun validateCartItem(selectedProduct: SelectedProduct, updatedProduct: SelectedProduct): Overridable
}

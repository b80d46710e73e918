/*
 * Backs the cart service with several use cases, most of them used only for their data gateways.
 * Adding, removing, merging and clearing write straight through a gateway's get, save, delete and
 * replaceAll. Listing and single-line reads go through use-case methods, and a TornerelException
 * there becomes an empty list or a quantity of zero. Adding enforces a single-account cart by
 * comparing the product's account with the first stored line's account. mergeItemToCart removes
 * the previous line before delegating to addItem.
 */
package net.tornerel.hungrily.engine.services

import app.cart.events.CartChangeRegistry
import app.cart3.CartLineItem
import app.catalog2.ModifierOption
import app.catalog2.Product
import app.hash.Amount
import app.hash.Overridable
import app.hash.SelectedProduct
import app.network.mapSearchItem
import app.service.CartService
import cart.CartActionUseCase
import cart.CartItemsUseCase
import cart.CartStatusUseCase
import cart.CountCartQuantityUseCase
import cart.ItemFetchUseCase
import cart.SelectionUseCase
import cart.update.ProductStateInteractor
import cart.update.ValidateProductChangeInteractor
import java.math.RoundingMode
import javax.inject.Inject
import net.tornerel.androidtoolbox.exception.TornerelDataNotAvailableException
import net.tornerel.androidtoolbox.exception.TornerelException
import net.tornerel.hungrily.api.models.cart.MultiCartException
import net.tornerel.hungrily.engine.core.cart.domain.UpdateCartLineItemsUseCase
import util.isSet

class HGCartService @Inject constructor(
    private val updateCartLineItemsUseCase: UpdateCartLineItemsUseCase,
    private val clearCartUseCase: SelectionUseCase,
    private val addOrUpdateCartLineItemUseCase: CartActionUseCase,
    private val removeCartLineItemUseCase: CartStatusUseCase,
    private val getCartLineItemsUseCase: CartItemsUseCase,
    private val getCartLineItemUseCase: ItemFetchUseCase,
    override val cartObserverHandler: CartChangeRegistry,
    val getCartProductTotalQuantityUseCase: CountCartQuantityUseCase,
    private val getAddToCartStateUseCase: ProductStateInteractor,
    private val validateSelectedProductUseCase: ValidateProductChangeInteractor
) : CartService {
    override suspend fun addItem(product: Product, quantity: Int, modifiers: List<ModifierOption>, pendingCartLineId: Int, previousLineId: Int) {
        if (quantity < 1) {
            // Existence is probed by a read: TornerelDataNotAvailableException means absent, and any
            // other exception propagates.
            val exists = try {
                val dataGateway = addOrUpdateCartLineItemUseCase.gateway

                val lineItemId = if (pendingCartLineId != 0) pendingCartLineId else product.id
                dataGateway.get(lineItemId)

                true
            } catch (err: TornerelDataNotAvailableException) {
                false
            }

            if (exists) {
                addOrUpdateCartLineItemUseCase.gateway.delete(if (pendingCartLineId != 0) pendingCartLineId else product.id)
            }
        } else {
            // exists is true whenever reading all lines finishes without
            // TornerelDataNotAvailableException; other exceptions propagate.
            val exists = try {
                val dataGateway = addOrUpdateCartLineItemUseCase.gateway

                val cartLineItemStream = dataGateway.get()

                val cartLineItems = cartLineItemStream.filter { e -> e.status is CartLineItem.Status.Active }

                true
            } catch (err: TornerelDataNotAvailableException) {
                false
            }

            if (exists) {
                // The first stored line sets the cart's account. A product from a different
                // account throws MultiCartException with that account id, before anything is
                // deleted or saved.
                val anchoredCartItem = addOrUpdateCartLineItemUseCase.gateway.get()[0]
                if (anchoredCartItem.accountId != product.accountId) {
                    throw MultiCartException(
                            message = "Pending cart found",
                            accountId = anchoredCartItem.accountId
                    )
                }
            }

            // The replaced line is deleted before the new one is saved, so an edit does not leave
            // both lines in the cart.
            if (isSet(previousLineId)) {
                addOrUpdateCartLineItemUseCase.gateway.delete(previousLineId)
            }

            // The saved line is built from the product, quantity, modifiers and pendingCartLineId.
            addOrUpdateCartLineItemUseCase.gateway.save(mapSearchItem(product, quantity, modifiers, pendingCartLineId))
        }
    }

    override suspend fun clearItems() {
        val selection = SelectionUseCase.ItemSelection.SelectAllItems

        // Any read failure is treated as an empty cart, and then nothing is written.
        val cartItems = try {
            clearCartUseCase.gateway.get()
        } catch (err: Exception) {
            ArrayList<CartLineItem>()
        }

        if (cartItems.isNotEmpty()) {
            // selection is fixed to SelectAllItems above, so replaceAll receives exactly the lines
            // just read; the SelectNoItems branch would keep only non-Active lines.
            if (selection == SelectionUseCase.ItemSelection.SelectAllItems) {
                clearCartUseCase.gateway.replaceAll(cartItems)
            } else if (selection == SelectionUseCase.ItemSelection.SelectNoItems) {
                clearCartUseCase.gateway.replaceAll(cartItems.filter { cartItem -> cartItem.status !is CartLineItem.Status.Active })
            }
        }
    }

    /**
     * A TornerelException yields an empty list, so callers see no read failure.
     */
    override fun getCartLineItems(): List<CartLineItem> {
        return try {
            getCartLineItemsUseCase.listItems(CartItemsUseCase.ItemFilter.AllItemsFilter).items
        } catch (err: TornerelException) {
            emptyList()
        }
    }

    override suspend fun getAddToCartState(selectedProduct: SelectedProduct, updatedProduct: SelectedProduct, price: Double): Amount {
        return getAddToCartStateUseCase.run(ProductStateInteractor.Param(selectedProduct, updatedProduct, price)).state
    }

    override suspend fun getCartQuantity(): Int {
        return try {
            // Sums quantity over every line; for example, lines of 2 and 3 give 5, and an empty or
            // unreadable cart gives 0.
            getCartLineItems().sumBy { cartLineItem -> cartLineItem.quantity }
        } catch (err: TornerelException) {
            0
        }
    }

    override fun getCartLineItemQuantity(lineId: Int): Int {
        return try {
            // A line that cannot be fetched counts as quantity 0, which is what isInCart relies
            // on.
            getCartLineItemUseCase.fetchItem(ItemFetchUseCase.ItemParam(lineId)).item.quantity
        } catch (err: TornerelException) {
            0
        }
    }

    /** A line of that id with a quantity above 0 stands in the cart. */
    fun isInCart(lineId: Int): Boolean = getCartLineItemQuantity(lineId) > 0

    override fun getCartTotal(): Double {
        // Line totals are summed as doubles and then rounded to five decimals with HALF_EVEN. For
        // example, 0.1 + 0.2 = 0.30000000000000004 becomes 0.3.
        return getCartLineItems().sumByDouble { it.lineTotal }.toBigDecimal().setScale(5, RoundingMode.HALF_EVEN).toDouble()
    }

    override suspend fun mergeItemToCart(product: Product, quantity: Int, modifiers: List<ModifierOption>, pendingCartLineId: Int, previousLineId: Int) {
        // The previous line is removed before addItem runs; addItem receives the same
        // previousLineId and deletes it again when isSet accepts it.
        removeCartLineItem(previousLineId)
        addItem(product, quantity, modifiers, pendingCartLineId, previousLineId)
    }

    override suspend fun removeCartLineItem(lineId: Int) {
        // Only TornerelDataNotAvailableException marks the line as absent; other exceptions
        // propagate.
        val exists = try {
            // This first read only tests whether the line exists; the line is read again below for
            // its stored lineId.
            removeCartLineItemUseCase.gateway.get(lineId)
            true
        } catch (err: TornerelDataNotAvailableException) {
            false
        }

        if (exists) {
            val cartLine = removeCartLineItemUseCase.gateway.get(lineId)
            // The delete uses the lineId stored on the fetched line, not the argument.
            removeCartLineItemUseCase.gateway.delete(cartLine.lineId)
        }
    }

    override suspend fun updateCart() {
        try {
            // A TornerelDataNotAvailableException from the update is swallowed, so nothing to
            // update finishes quietly; other exceptions propagate.
            updateCartLineItemsUseCase.run(Unit)
        } catch (err: TornerelDataNotAvailableException) {
        }
    }

    override suspend fun validateCartItem(selectedProduct: SelectedProduct, updatedProduct: SelectedProduct): Overridable {
        return validateSelectedProductUseCase.run(ValidateProductChangeInteractor.Param(selectedProduct, updatedProduct)).result
    }

    companion object
}

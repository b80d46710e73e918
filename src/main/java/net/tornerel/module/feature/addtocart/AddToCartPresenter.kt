/*
 * Drives an add-to-cart screen: it loads a product for a given source, renders it, toggles its
 * favorite flag, and writes the chosen quantity and modifiers into the cart through CartService.
 * Two fields hold the state: selectedProduct is the product as loaded (or as in the cart), and
 * updatedProduct is the copy that cart calls and limits read. setupAddToCart must run first,
 * because it assigns both lateinit fields. The coroutine actions launch on scopeProvider.scope and
 * turn TornerelException subtypes into view calls, while the event bus gets RetryState on detach,
 * PlaceholderState after cart changes and ProductState after a favorite change.
 */
package net.tornerel.module.feature.addtocart

import addtocart.AddToCartLimits
import addtocart.AddToCartView
import addtocart.SortOrderComparator
import app.hash.Amount as AddToCartState
import app.hash.CartMapper.toSelectedModifiers
import app.hash.ProductSource
import app.hash.SelectedModifier
import app.hash.SelectedProduct
import app.hash.SelectedProduct.Favorite
import app.catalog2.ModifierOption
import app.catalog2.Product
import app.errors.ErrorMessages
import app.errors.ScopeHolder
import app.eventbus.EventPublisher
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import app.mvp.Presenter
import net.tornerel.androidtoolbox.exception.TornerelException
import net.tornerel.hungrily.api.models.addtocart.AddToCartException
import net.tornerel.hungrily.api.models.addtocart.ValidateSelectedProductException.AboveMaximumLimitException
import net.tornerel.hungrily.api.models.addtocart.ValidateSelectedProductException.BelowMinimumLimitException
import net.tornerel.hungrily.api.models.addtocart.ValidateSelectedProductException.NoChangesException
import net.tornerel.hungrily.api.models.addtocart.ValidateSelectedProductException.ZeroQuantityException
import net.tornerel.hungrily.api.models.cart.MultiCartException
import net.tornerel.hungrily.engine.core.favoriteproduct.domain.ToggleFavoriteProductUseCase
import net.tornerel.hungrily.feature.shared.mvp.ToastType
import net.tornerel.hungrily.feature.shared.utils.CurrencyFormatExt
import app.service.CartService
import service.FavoriteService
import app.service.MerchantService
import app.service.ProductService
import app.qualefen.state.PlaceholderState
import app.qualefen.state.ProductState
import app.qualefen.state.RetryState
import javax.inject.Inject

class AddToCartPresenter @Inject constructor(
    private val productService: ProductService,
    private val scopeProvider: ScopeHolder,
    val eventBusPublisher: EventPublisher,
    private val favoriteService: FavoriteService,
    private val merchantService: MerchantService,
    val cartService: CartService
) : Presenter {

    /**
     * Nullable so that every view?. call does nothing once detachView has cleared it, including
     * calls from coroutines still running.
     */
    var view: AddToCartView? = null
    /**
     * Must be set before setupAddToCart, because getSelectedProduct passes it to
     * fetchSelectedProduct.
     */
    lateinit var source: ProductSource
    /**
     * Assigned only by setupAddToCart (or its AddToCartException branch); any earlier read throws
     * UninitializedPropertyAccessException, which the TornerelException catches do not handle.
     */
    lateinit var selectedProduct: SelectedProduct
    /**
     * Within this class it is assigned only in getSelectedProduct, where it starts as the same
     * value as selectedProduct; min, max, quantity, product and id for cart calls are read from
     * it.
     */
    lateinit var updatedProduct: SelectedProduct

    override fun detachView() {
        // RetryState is published while the view is still attached, and only then is the reference
        // dropped.
        eventBusPublisher.publish(RetryState())
        view = null
    }

    // The label is computed in a coroutine, so the returned flag reflects its value at return time.
    fun updateAddToCartMsg(price: Double): Boolean {
        var shouldCheckButtonRequirement = false
        scopeProvider.scope.launch {
            // The baseline quantity is the cart quantity only when the product is already in the
            // cart; for example, in cart with 2 gives 2, and not in cart gives 0.
            val selectedQty = if (selectedProduct.isInCart) selectedProduct.quantity else 0
            // This local copy shadows the property, so only the state query sees the adjusted
            // quantity; the field itself is left unchanged.
            val selectedProduct = selectedProduct.copy(quantity = selectedQty)

            val state = cartService.getAddToCartState(
                selectedProduct, updatedProduct, price
            )
            val btnLabel = when (state) {
                AddToCartState.Missing -> "Close"
                AddToCartState.Unspecified -> "Remove from Cart"
                is AddToCartState.Fixed -> "Update Cart: ${with(CurrencyFormatExt) { state.value.toCurrencyFormat() }}"
                is AddToCartState.Percent -> "Add to Cart: ${with(CurrencyFormatExt) { state.value.toCurrencyFormat() }}"
            }
            view?.showError(btnLabel)
            // The flag is set inside the coroutine, so it is true only if the body has already
            // finished when the function returns.
            shouldCheckButtonRequirement = btnLabel == "Close"
            // The "Close" state only hides the keyboard; all other labels go on to refreshButtons.
            if (btnLabel == "Close") {
                view?.hideKeyboard()
            } else {
                refreshButtons()
            }
        }
        return shouldCheckButtonRequirement
    }

    /**
     * The cart line quantity is checked against updatedProduct.min. With min 1, an existing 3
     * gives 1; with min 5, an existing 2 gives 2; with an existing 0 and min 1,
     * updatedProduct.quantity is used. If min is 0 or less, an existing 0 already meets the first
     * branch and gives 1.
     */
    fun getQuantityFor(productItemId: Int): Int {
        val existingQuantity = cartService.getCartLineItemQuantity(productItemId)
        return when {
            existingQuantity >= updatedProduct.min -> 1
            existingQuantity != 0 -> existingQuantity
            else -> updatedProduct.quantity
        }
    }

    fun setQuantity(quantity: Int) {
        view?.let {
            // The value is clamped before it reaches the view, so -3 becomes 0 and anything above
            // MAX_QUANTITY_LIMIT becomes that limit; nothing happens when no view is attached.
            val qtyLimit = quantity.coerceIn(0, AddToCartLimits.MAX_QUANTITY_LIMIT)
            it.setQuantity(qtyLimit)
        }
    }


    fun refreshButtons() {
        // buttonRefreshed is null exactly when view is null, because let never runs then.
        val buttonRefreshed = view?.let {
            it.hideKeyboard()
        }

        // Loading is requested while updatedProduct still lacks its required modifiers.
        if (!updatedProduct.meetsRequiredModifiers() || buttonRefreshed == null) {
            view?.showLoading()
        }
    }

    /**
     * Renders only from selectedProduct; a blank description, including whitespace only, shows the
     * empty state instead of the message.
     */
    private fun updateView() {
        view?.showDescription(selectedProduct.name)
        view?.showTotalPrice(selectedProduct.retailPrice)
        updateSelectionState()
        if (!selectedProduct.description.isBlank()) {
            view?.showMessage(selectedProduct.description)
        } else {
            view?.showEmptyState()
        }
    }

    private fun updateSelectionState() {
        // Flagged passes its boolean to setAddEnabled, and NotFavorite shows the overlay instead.
        when (val selected = selectedProduct.favorite) {
            is Favorite.Flagged -> {
                view?.setAddEnabled(selected.value)
            }

            Favorite.NotFavorite -> {
                view?.showOverlay()
            }
        }
    }

    private fun refreshModifiers() {
        // Modifiers are shown in SortOrderComparator order, together with the selections already
        // stored on selectedProduct.
        view?.showModifiers(
            selectedProduct.productModifiers.sortedWith(SortOrderComparator()),
            selectedProduct.selectedModifiers
        )
        if (!selectedProduct.hasOptions()) {
            view?.clearSelections()
            view?.hideKeyboard()
        }
    }

    /**
     * Re-fetches by productId and copies only the favorite flag into selectedProduct;
     * updatedProduct keeps its earlier favorite value.
     */
    private suspend fun fetchUpdatedProduct(): Product {
        val product = productService.fetchProduct(selectedProduct.productId)
        selectedProduct = selectedProduct.copy(favorite = Favorite.Flagged(product.isFavorite))
        return product
    }

    private suspend fun getSelectedProduct() {
        // Both fields get the same loaded value here, so any later difference comes only from
        // reassigning one of them.
        selectedProduct = productService.fetchSelectedProduct(source)
        updatedProduct = selectedProduct
    }


    private suspend fun hideProgressDialog() {
        // Waits one second before hiding loading, which suspends the calling coroutine; in
        // onAddToCartClicked this runs after the screen is closed and the event is published.
        delay(1000)
        view?.hideLoading()
    }

    private suspend fun updateCart(quantity: Int, modifiers: List<ModifierOption>) {
        // Passing productItemId = selectedProduct.id ties the merge to the existing line; the
        // non-merge path in onAddToCartClicked leaves it out.
        cartService.mergeItemToCart(
            product = updatedProduct.product,
            quantity = quantity,
            options = modifiers,
            pricePerItem = updatedProduct.id,
            productItemId = selectedProduct.id
        )
    }

    private fun notifyFavoriteChanged(product: Product) {
        val message = if (product.isFavorite) {
            "${product.name} added to favorites"
        } else {
            "${product.name} removed from favorites"
        }
        // The toast type and the published ProductState both follow product.isFavorite, so an
        // unfavorite is shown as an ERROR toast and published as ProductRemoved.
        view?.showToast(if (product.isFavorite) ToastType.SUCCESS else ToastType.ERROR, message)

        val state =
            if (product.isFavorite) ProductState.ProductSelected(product) else ProductState.ProductRemoved(
                product
            )
        eventBusPublisher.publish(state)
    }

    private suspend fun showMultiCartExceptionDialog(accountId: Int) {
        // The branch lookup runs only while a view is attached; its branchName is passed to
        // setProductName.
        view?.let {
            val branch = merchantService.loadById(accountId)
            it.setProductName(branch.branchName)
        }
    }

    private fun showAddedToCartMessage(quantity: Int) =
        view?.showToast(
            ToastType.SUCCESS, "$quantity ${selectedProduct.name} added to your cart"
        )


    fun onFavoriteToggled() {
        scopeProvider.scope.launch {
            try {
                view?.showLoading()
                // productId and accountId resolve against selectedProduct through with.
                with(selectedProduct) {
                    favoriteService.toggleFavoriteProductUseCase.run(
                        ToggleFavoriteProductUseCase.Param(
                            productId,
                            accountId
                        )
                    )
                }
                // The toggle result is not used; the fresh favorite state comes from re-fetching
                // the product, which also updates selectedProduct before updateSelectionState
                // reads it.
                val product = fetchUpdatedProduct()
                updateSelectionState()
                notifyFavoriteChanged(product)
                view?.hideLoading()
            } catch (e: TornerelException) {
                view?.hideLoading()
                // If the toggle succeeded but the re-fetch failed, selectedProduct keeps its old
                // favorite flag and only this toast appears.
                view?.showToast(ToastType.ERROR, "Failed setting ${selectedProduct.name} as favorite.")
            }
        }
    }


    fun setupAddToCart() {
        scopeProvider.scope.launch {
            try {
                // Must come first, because every later step reads the lateinit fields that it
                // assigns.
                getSelectedProduct()
                updateView()
                refreshModifiers()
                view?.setQuantity(
                    if (updatedProduct.hasOptions()) {
                        getQuantityFor(selectedProduct.productId)
                    } else {
                        selectedProduct.quantity
                    }
                )
                view?.dismiss()
                view?.hideOverlay()
            } catch (e: TornerelException) {
                if (e is AddToCartException) {
                    // The exception carries a product, and it replaces selectedProduct so
                    // updateView can still render the screen beside the error.
                    selectedProduct = e.selectedProduct
                    updateView()
                    val message = ErrorMessages.toErrorMessage(e)
                    view?.showLoading()
                    view?.showError(message)
                    view?.resetQuantity()
                    view?.onAddedToCart()
                } else {
                    // Any other TornerelException shows its message and closes the screen.
                    view?.showToast(ToastType.ERROR, ErrorMessages.toErrorMessage(e))
                    view?.closeScreen()
                }
            }
        }
    }

    fun onAddToCartClicked(modifiers: List<SelectedModifier>) {
        scopeProvider.scope.launch {
            try {
                view?.showLoading()
                // validateCartItem compares the loaded and edited products and returns the
                // quantity plus the mergeQuantity and forUpdate flags; limit and no-change cases
                // come back as the exceptions handled below.
                val item = cartService.validateCartItem(selectedProduct, updatedProduct)
                val mappedModifiers = modifiers.toSelectedModifiers()
                // A merge updates the existing cart line through updateCart; otherwise a line is
                // merged without a productItemId.
                if (item.mergeQuantity) {
                    updateCart(item.quantity, mappedModifiers)
                } else {
                    cartService.mergeItemToCart(
                        product = updatedProduct.product,
                        quantity = item.quantity,
                        options = mappedModifiers,
                        pricePerItem = updatedProduct.id
                    )
                }
                if (item.forUpdate) {
                    view?.showToast(ToastType.SUCCESS, "${selectedProduct.name} updated")
                } else {
                    showAddedToCartMessage(item.quantity)
                }
                view?.closeScreen()
                eventBusPublisher.publish(PlaceholderState())
                hideProgressDialog()
            } catch (e: TornerelException) {
                // Loading is hidden after the same one-second delay on failure, before any dialog
                // or toast.
                hideProgressDialog()
                when (e) {
                    is AboveMaximumLimitException -> {
                        val productName = e.productName
                        val max = updatedProduct.max
                        view?.showAlertDialog(
                            "Quantity limit reached",
                            "You can only order up to $max of $productName per transaction."
                        ) {
                            // This runs when the dialog callback fires, and it resets the quantity
                            // to max only if the product is not already in the cart.
                            if (!updatedProduct.isInCart) view?.setQuantity(max)
                        }
                    }

                    is BelowMinimumLimitException -> {
                        val productName = e.productName
                        val min = updatedProduct.min
                        view?.showAlertDialog(
                            "Minimum quantity is $min",
                            "The minimum item count to be ordered for $productName is $min."
                        ) {
                            // Unlike the maximum case, the quantity is reset to min whether or not
                            // the product is in the cart.
                            view?.setQuantity(min)
                        }
                    }

                    is ZeroQuantityException -> {
                        // Removal runs in its own coroutine, so the toast, close and event below
                        // go ahead without waiting for it; a removal error toast may show after
                        // the screen has closed.
                        scopeProvider.scope.launch {
                            try {
                                cartService.removeCartLineItem(updatedProduct.id)
                            } catch (ex: TornerelException) {
                                view?.showToast(ToastType.ERROR, ErrorMessages.toErrorMessage(ex))
                            }
                        }
                        view?.showToast(
                            ToastType.ERROR, "${updatedProduct.name} removed from your cart"
                        )
                        view?.closeScreen()
                        eventBusPublisher.publish(PlaceholderState())
                    }

                    // NoChangesException is matched by equality, not with is, so it is an object.
                    NoChangesException -> {
                        view?.closeScreen()
                    }

                    is MultiCartException -> {
                        showMultiCartExceptionDialog(e.accountId)
                    }

                    else -> view?.showToast(ToastType.ERROR, ErrorMessages.toErrorMessage(e))
                }
            }
        }
    }

    fun overrideCart(modifiers: List<SelectedModifier>) {
        scopeProvider.scope.launch {
            // The cart is emptied first, then updatedProduct is added at its own quantity, without
            // a productItemId or pricePerItem.
            cartService.clearItems()
            val product = updatedProduct
            val mappedModifiers = modifiers.toSelectedModifiers()
            cartService.mergeItemToCart(
                product = product.product,
                quantity = product.quantity,
                options = mappedModifiers
            )
            view?.hideLoading()
            view?.showToast(
                ToastType.SUCCESS, "${updatedProduct.quantity} ${selectedProduct.name} added to your cart"
            )

            view?.closeScreen()
        }
    }

    companion object
}

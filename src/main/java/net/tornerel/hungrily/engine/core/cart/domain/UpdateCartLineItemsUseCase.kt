/*
 * Refreshes the active cart against current catalog data and persists the outcome.
 * updateCartLineItems reads the cart through the gateway, keeps Active items and passes only
 * top-level items to updateProducts. updateProducts fetches every needed product in one call, then
 * checks each item's modifier options and quantity limits. Each item ends up OutOfStock, Outdated
 * (with a rebuilt snapshot) or unchanged. The caller then persists each result: Outdated items are
 * saved as Active, OutOfStock items are deleted and the rest are saved as they are.
 */
package net.tornerel.hungrily.engine.core.cart.domain

import cart.CartGateway
import cart.CartModels
import app.catalog2.ModifierOption
import app.catalog2.Product
import app.factory.QuantityLimits
import javax.inject.Inject
import app.cart3.CartLineItem
import logging.Logger
import net.tornerel.androidtoolbox.exception.TornerelDataNotAvailableException
import net.tornerel.androidtoolbox.interactor.Interactor
import net.tornerel.hungrily.engine.core.product.domain.FetchProductsByIdsUseCase
import app.network.categoryLabel
import app.request.RequestCallbacks

/**
 * Synchronizes active top-level cart line items with the latest catalog product data.
 *
 * The use case fetches current products, rebuilds cart snapshots for stale entries, and deletes
 * cart items that became unavailable or fall outside the product quantity rules.
 *
 * @property gateway Repository used to read, save, and delete cart line items.
 * @property fetchProductsByIdsUseCase Use case that loads latest products by id.
 */
class UpdateCartLineItemsUseCase @Inject constructor(
    interactorHandler: RequestCallbacks,
    val gateway: CartGateway,
    val fetchProductsByIdsUseCase: FetchProductsByIdsUseCase
) : Interactor<UpdateCartLineItemsUseCase.RunResponse, Unit>(interactorHandler) {
    /**
     * The Unit parameter carries nothing, so the interactor's work is one full update pass.
     */
    override suspend fun doWork(params: Unit): RunResponse =
        updateCartLineItems()

    /**
     * Result returned by the cart update run.
     *
     * @property hasUpdate Whether at least one cart item changed during the update.
     * @property items Top-level cart items after the update pass.
     */
    class RunResponse(val hasUpdate: Boolean, val items: List<CartLineItem>) {
        // Two responses are equal when both the flag and the item lists match, so list equality
        // depends on CartLineItem's own equals.
        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (other !is RunResponse) return false

            if (hasUpdate != other.hasUpdate) return false
            if (items != other.items) return false

            return true
        }

        override fun hashCode(): Int {
            // The hash combines the flag and the list with the usual 31 multiplier, which keeps it
            // consistent with equals.
            var result = if (hasUpdate) 1 else 0
            result = 31 * result + items.hashCode()
            return result
        }

        override fun toString(): String =
            "Response(hasUpdate=$hasUpdate, items=$items)"
    }

    /**
     * Internal result returned after refreshing products for cart items.
     *
     * @property hasUpdate Whether any item was updated or marked out of stock.
     * @property items Cart items after the update pass.
     */
    class UpdateProductsResult(val hasUpdate: Boolean, val items: List<CartLineItem>) {
        /**
         * This is the same value equality as RunResponse, applied to the per-item refresh result.
         */
        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (other !is UpdateProductsResult) return false

            if (hasUpdate != other.hasUpdate) return false
            if (items != other.items) return false

            return true
        }

        override fun hashCode(): Int {
            var result = if (hasUpdate) 1 else 0
            result = 31 * result + items.hashCode()
            return result
        }

        override fun toString(): String =
            "Update(hasUpdate=$hasUpdate, items=$items)"
    }

    /**
     * Updates all active top-level cart products from the latest catalog state.
     *
     * @return Summary of whether any cart item changed and the resulting top-level cart items.
     */
    suspend fun updateCartLineItems(): RunResponse {
        // A TornerelDataNotAvailableException from the gateway becomes an empty cart, so the run
        // reports no update instead of failing. Any other exception propagates to the interactor.
        val items: List<CartLineItem> = try {
            gateway.get()
                .filter { it.status is CartLineItem.Status.Active }
        } catch (e: TornerelDataNotAvailableException) {
            emptyList()
        }

        // An empty cart returns before any product fetch or gateway write.
        if (items.isEmpty())
            return RunResponse(false, items)

        // Only parent items need to be separately checked
        val parentItems = items.filter { it.parentId == null }

        // Child items, those with a non-null parentId, are not refreshed, saved or included in the
        // returned list.
        val productResult = updateProducts(parentItems)
        val currentItems = mutableListOf<CartLineItem>()
        currentItems.addAll(productResult.items)

        // An Outdated item is saved back as Active, so the next run compares against the fresh
        // snapshot. The returned list still carries the Outdated and OutOfStock statuses set by
        // updateProducts, so the caller can see what changed.
        currentItems.forEach { item ->
            when (item.status) {
                is CartLineItem.Status.Outdated -> {
                    gateway.save(item.copy(status = CartLineItem.Status.Active))
                }
                is CartLineItem.Status.OutOfStock -> gateway.delete(item.lineId)
                else -> gateway.save(item)
            }
        }

        return RunResponse(productResult.hasUpdate, currentItems)
    }

    /**
     * The decision for each item is made in order: first removal (options no longer valid or
     * quantity outside limits), then a refresh (name, price, quantity or option details differ),
     * otherwise the item is kept as is.
     */
    suspend fun updateProducts(currentItems: List<CartLineItem>): UpdateProductsResult {
        val productIds = currentItems.map { it.productId }

        if (productIds.isEmpty())
            return UpdateProductsResult(false, emptyList())

        // A single fetch covers every id. If product data is unavailable, the list is empty and
        // every item falls through to OutOfStock.
        val products = fetchProducts(productIds)

        val updatedList = mutableListOf<CartLineItem>()
        var hasUpdate = false

        currentItems.forEach { item ->
            var currentItem = item
            try {
                // findProduct returns null for a missing, out-of-stock or unavailable product. The
                // non-null assertion then throws, and the catch below marks the item OutOfStock.
                val product = findProduct(products, item.productId)!!
                val modOptionResults = compareOptionChanges(item, product)

                // computeQuantityChange is evaluated up to three times per item. It depends only
                // on the item and the product, so every call gives the same answer.
                if (modOptionResults.isNotAvailable
                    || computeQuantityChange(item, product).shouldDelete) {
                    currentItem = item.copy(status = CartLineItem.Status.OutOfStock)
                    hasUpdate = true
                } else if (!product.name.contentEquals(item.name)
                    || product.retailPrice != item.retailPrice
                    || computeQuantityChange(item, product).isUpdated
                    || modOptionResults.isOutdated) {
                    // prevRetailPrice keeps the old price, so a price change can be shown. Options
                    // are rebuilt from the product's current definitions.
                    currentItem = item.copy(
                        name = product.name,
                        category = product.categoryLabel(),
                        retailPrice = product.retailPrice,
                        prevRetailPrice = item.retailPrice,
                        quantity = computeQuantityChange(item, product).quantity,
                        status = CartLineItem.Status.Outdated,
                        modifierOptions = buildOptions(product, item.modifierOptions)
                    )

                    hasUpdate = true
                }
            } catch (e: Exception) {
                // Any failure while handling one item marks only that item OutOfStock. The loop
                // then continues with the remaining items.
                currentItem = item.copy(status = CartLineItem.Status.OutOfStock)
                hasUpdate = true
            }

            updatedList.add(currentItem)
        }

        return UpdateProductsResult(hasUpdate, updatedList)
    }

    suspend fun fetchProducts(productIds: List<Int>): List<Product> {
        try {
            return fetchProductsByIdsUseCase.execute(FetchProductsByIdsUseCase.Param(productIds)).products
        } catch (e: TornerelDataNotAvailableException) {
            // Unavailable product data is treated as no products
            return ArrayList()
        }
    }

    /**
     * Unsellable products are filtered out before the id lookup, so they count as absent. If an id
     * appears more than once, the first matching product wins.
     */
    fun findProduct(allProducts: List<Product>, productId: Int): Product? {
        try {
            val filteredProducts = allProducts.filterNot {
                it.isOutOfStock || !it.available
            }
            val product = filteredProducts.find { it.id == productId }

            return product
        } catch (e: Exception) {
            return null
        }
    }

    // Fits the cart quantity to the product's minimum and maximum quantity rules
    fun computeQuantityChange(
        cartItem: CartLineItem, product: Product
    ): CartModels.SanitizedQuantity {
        // Example with min 2, max 5 and quantity 7: both limits exist, 7 is out of range and above
        // max, so the result is SanitizedQuantity(5, true, true). Its shouldDelete flag then marks
        // the item OutOfStock.
        val currentQuantity = cartItem.quantity
        val limits = QuantityLimits

        return if (limits.hasMaxQuantity(product) && limits.hasMinQuantity(product)) {
            if (limits.isQuantityInRange(product, currentQuantity))
                CartModels.SanitizedQuantity(currentQuantity)
            else if (currentQuantity > product.max!!)
                CartModels.SanitizedQuantity(product.max!!, true, true)
            else
                CartModels.SanitizedQuantity(product.min!!, true, true)
        } else if (limits.hasMinQuantity(product) && !limits.hasMaxQuantity(product)) {
            // With only a minimum set, any quantity below it sets shouldDelete. isUpdated records
            // whether clamping changed the value.
            val quantity = limits.clampToMin(currentQuantity, product.min!!)
            val isUpdated = currentQuantity != limits.clampToMin(currentQuantity, product.min!!)
            val shouldDelete = currentQuantity < product.min!!
            CartModels.SanitizedQuantity(quantity, shouldDelete, isUpdated)
        } else if (limits.hasMaxQuantity(product) && !limits.hasMinQuantity(product)) {
            val quantity = limits.clampToMax(currentQuantity, product.max!!)
            val isUpdated = currentQuantity != limits.clampToMax(currentQuantity, product.max!!)
            // With only a maximum set, any quantity above it sets shouldDelete. For example, max 5
            // and quantity 7 is deleted rather than reduced.
            val shouldDelete = currentQuantity > product.max!!
            CartModels.SanitizedQuantity(quantity, shouldDelete, isUpdated)
        } else {
            CartModels.SanitizedQuantity(currentQuantity)
        }
    }

    fun compareOptionChanges(
        cartItem: CartLineItem, product: Product
    ): CartModels.ModUpdate {
        val prodModifiers = product.productModifiers
        val cartModifiers = cartItem.modifierOptions

        val cartHasModifier = !cartModifiers.isNullOrEmpty()
        // A product counts as requiring options when the minRequirement values of its modifiers
        // sum above zero. For example, requirements of 0 and 1 sum to 1, so a cart item with no
        // options is not available.
        val prodMinReq = prodModifiers?.sumOf { it.minRequirement } ?: 0
        val isRequired = prodMinReq > 0

        val isProdModPresent = !prodModifiers.isNullOrEmpty()

        return when {
            (cartHasModifier && !isProdModPresent)
                    || (!cartHasModifier && isProdModPresent && isRequired) ->
                CartModels.ModUpdate(isNotAvailable = true)
            cartHasModifier && isProdModPresent -> {
                var updated = false
                var isNotAvailable = false

                // Every cart option is checked, and both flags stay set once raised. Because the
                // caller tests isNotAvailable first, one invalid option outweighs any merely
                // changed option.
                cartModifiers!!.forEach { modifierOption ->
                    val modId = modifierOption.id
                    // Only options the product marks as available are matched, so an option that
                    // still exists but is switched off makes the item not available.
                    val savedModOption = prodModifiers!!.flatMap { it.modifierOptions }
                        .filter { it.isAvailable }
                        .firstOrNull { it.id == modId }

                    if (savedModOption == null || !savedModOption.isAvailable)
                        isNotAvailable = true
                    else if (savedModOption.min != modifierOption.min
                        || savedModOption.max != modifierOption.max)
                        isNotAvailable = true
                    else if ((savedModOption.linkedProduct?.id != modifierOption.linkedProduct?.id)
                        || savedModOption.price != modifierOption.price
                        || savedModOption.modifierName != modifierOption.modifierName
                        || savedModOption.optionName != modifierOption.optionName)
                        updated = true
                }

                CartModels.ModUpdate(isNotAvailable = isNotAvailable, isOutdated = updated)
            }
            else -> CartModels.ModUpdate()
        }
    }

    /**
     * Each selected option keeps its own identity and takes the product's current names, price,
     * sequence, limits, code and linked product. Null selectedOptions gives an empty list.
     */
    fun buildOptions(product: Product, selectedOptions: List<ModifierOption>?): List<ModifierOption> {
        val allModifierOptions = mutableListOf<ModifierOption>()
        if (selectedOptions != null) {
            for (modOption in selectedOptions) {
                try {
                    // Unlike compareOptionChanges, this lookup ignores availability. A product
                    // with null modifiers, or an option id it no longer has, throws here; that
                    // option is logged and left out.
                    val savedModOption = product.productModifiers!!.flatMap { it.modifierOptions }
                        .first { it.id == modOption.id }

                    allModifierOptions.add(modOption.copy(
                        modifierName = savedModOption.modifierName,
                        optionName = savedModOption.optionName,
                        price = savedModOption.price,
                        sequence = savedModOption.sequence,
                        min = savedModOption.min,
                        max = savedModOption.max,
                        code = savedModOption.code,
                        linkedProduct = savedModOption.linkedProduct
                    ))

                } catch (e: Exception) {
                    Logger.log("option does not exist. skipping")
                    /* just skip */
                }
            }
        }

        // The rebuilt list is never longer than the selection and may be shorter.
        return allModifierOptions
    }
}

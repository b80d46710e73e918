package net.tornerel.hungrily.engine.core.order.domain

import cart.CartGateway
import cart.CartSyncUseCase
import app.cart3.CartLineItem
import app.catalog2.ModifierOption
import app.catalog2.Product
import app.factory.QuantityLimits
import javax.inject.Inject
import net.tornerel.androidtoolbox.exception.TornerelDataNotAvailableException
import net.tornerel.androidtoolbox.interactor.Interactor
import net.tornerel.hungrily.api.models.cart.MultiCartException
import net.tornerel.hungrily.api.models.order.CopyOrderException
import net.tornerel.hungrily.engine.core.merchant.domain.FetchMerchantUseCase
import net.tornerel.hungrily.engine.core.product.domain.FetchProductsByIdsUseCase
import app.network.mapSearchItem
import app.order2.ReorderedItems
import app.request.RequestCallbacks

class CopyOrderUseCase @Inject constructor(
    interactorHandler: RequestCallbacks,
    private val fetchMerchantUseCase: FetchMerchantUseCase,
    private val fetchDetailedOrderWithLines: FetchDetailedOrderByIdUseCase,
    private val fetchProductByIdsUseCase: FetchProductsByIdsUseCase,
    private val reorderItemUseCase: CartSyncUseCase,
    private val gateway: CartGateway
) : Interactor<CopyOrderUseCase.Response, CopyOrderUseCase.Param>(interactorHandler) {

    data class Param(
        val id: Int
    )

    data class Response(
        val items: ReorderedItems
    )

    companion object {
        const val DUMMY_INDEX = 0
    }

    /**
     * TornerelDataNotAvailableException from the product fetch is reported as ProductIsDeleted.
     */
    suspend fun fetchProduct(idsParams: List<Int>): List<Product> {
         return try {

            fetchProductByIdsUseCase.execute(
                FetchProductsByIdsUseCase.Param(
                    idsParams
                )
            ).products
        } catch (e: TornerelDataNotAvailableException) {
            // if all products in this order are deleted, then we throw a specific exception
            throw CopyOrderException.ProductIsDeleted
        }
    }


    data class ProcessedOrder(
        val options: List<ModifierOption>?
    )

    data class ReorderedItem(
        val name: String,
        val quantity: Int
    )

    override suspend fun doWork(params: Param): Response {
        val productsParam = mutableListOf<Int>()
        val list = mutableListOf<ReorderedItem>()

        val detailedOrder = fetchDetailedOrderWithLines.execute(
            FetchDetailedOrderByIdUseCase.Param(
                id = params.id
            )
        ).detailedOrder

        val lines = detailedOrder.lines

        val merchant = try {
            fetchMerchantUseCase.execute(
                FetchMerchantUseCase.Request.ById(detailedOrder.account.id)
            ).merchant
        } catch (dataNotAvailable: TornerelDataNotAvailableException) {
            // A merchant that cannot be fetched is reported as out of service area.
            throw CopyOrderException.MerchantIsOutOfServiceArea
        }

        /**
         * The checks run in this order, and the first failing one decides the exception.
         */
        if (merchant.settings.serviceStatus.contentEquals("inactive")) {
            throw CopyOrderException.AreaNotServiceable
        }
        if (!merchant.status.contentEquals("active")) {
            throw CopyOrderException.MerchantIsDeleted
        }
        if (merchant.canOrder) {
            throw CopyOrderException.MerchantIsClosed
        }

        lines.forEach { currentItem ->
            productsParam.add(currentItem.productId)
        }

        val productResponse = fetchProduct(productsParam)

        var isProductUpdated = false
        var isProductLimitReached = false

        /**
         * Every order line is compared with every fetched product. A line whose product is missing
         * from the response, unavailable or out of stock sets no flag, so it counts as deleted if
         * nothing else gets added.
         */
        lines.toList().forEach { line ->
            productResponse.forEach { product ->
                if (line.productId == product.id) {

                    if (product.available && !product.isOutOfStock) {
                        var syncQuantity = line.quantity.toInt()

                        val hasMin = QuantityLimits.hasMinQuantity(product)
                        val hasMax = QuantityLimits.hasMaxQuantity(product)

                        if (hasMax && hasMin) {
                            if (!QuantityLimits.isQuantityInRange(product, syncQuantity)) {
                                syncQuantity = 0
                            }
                        } else if (hasMin && !hasMax) {
                            syncQuantity = QuantityLimits.clampToMin(syncQuantity, product.min!!)
                        } else if (hasMax && !hasMin) {
                            syncQuantity = QuantityLimits.clampToMax(syncQuantity, product.max!!)
                        }

                        // A line is only copied when its quantity passed the limit checks
                        // unchanged. Any change from the checks above, including a reset to 0,
                        // marks the product as updated instead.
                        if (syncQuantity > 0 && syncQuantity == line.quantity.toInt()) {

                            // Process modifier options that match the product at its latest values at catalog

                            /* Validate if order line if has modifiers.
                             *   If true:
                             *     - Get the Option IDs of the modifiers from Product object. (List 1)
                             *     - Get the Option IDs of the modifiers from OrderLine object. (List 2)
                             *     - Get the modifiers that is mapped to (List 1).
                             *     - Get the Option IDs of the modifiers from Modifiers object. (List 3)
                             *     - Check if List 1 contains both List 2 and List 3.
                             *       If true:
                             *         - Add modifiers to SyncQuantity object.
                             *       if false:
                             *         - Don't add modifiers to process queue
                             *   If false:
                             *     - Just add the product.
                             *
                             * */

                            var processedOrder: ProcessedOrder? = null

                            // check if line has modifiers & product, has modifiers
                            if (line.modifiers?.isNotEmpty() == true && product.productModifiers?.isNotEmpty() == true ) {
                                var allMatch = true
                                val matchedOptions = mutableListOf<ModifierOption>()

                                line.modifiers?.forEach { modifier ->
                                    // Get product modifier that matches product id of the current modifier line from `List 2`
                                    val currentModifiers = product.productModifiers!!.filter { modifiers ->
                                        modifiers.modifierOptions.any { it.modifierId ==  modifier.productId}
                                    }

                                    // Get the product modifier options id used to get current modifier that matches line's modifier id
                                    val currentProductOptionsIds = currentModifiers
                                        .flatMap { modifiers ->
                                            modifiers.modifierOptions
                                        }

                                    // Get the options of the modifiers from OrderLine object.
                                    val orderOptions = line.modifiers!!
                                        .filter { it.productId ==  modifier.productId}
                                        .flatMap { linePros ->
                                            linePros.options
                                        }

                                    // Get the Option IDs of the modifiers from OrderLine object. (List 1)
                                    val orderOptionIds = orderOptions.map { it.productOptionId }

                                    // matched with product modifiers options of current modifier.

                                    val possibleProductOptions = currentProductOptionsIds
                                        .filter { it.isAvailable}

                                    val possibleProductOptionsIds = possibleProductOptions.map { it.id }

                                    val matchedOptionsToSave =  possibleProductOptions
                                        .filter { pro ->
                                            modifier.options.any { it.productOptionId == pro.id }
                                        }

                                    // Get the linked id of the current line.
                                    val linkIds =  orderOptions.map { option ->
                                        option.originalLinkedProductId
                                    }

                                    val producOptionsLinkedIds =  possibleProductOptions
                                        .map { pro ->
                                            pro.linkedProduct?.id
                                        }

                                    // Every ordered option id must still be among the available
                                    // product options, and every linked product id must appear
                                    // among those options' linked ids.
                                    if (possibleProductOptionsIds.containsAll(orderOptionIds) && producOptionsLinkedIds.containsAll(linkIds)) {

                                        // get only selected items from product that has linked product
                                        // that matched the ids of current modifier options.
                                        matchedOptions.addAll(matchedOptionsToSave)

                                    } else {
                                        allMatch = false
                                    }
                                }
                                // One mismatching modifier discards all matched options.
                                // processedOrder then stays null, which is reported as an updated
                                // product further down.
                                if (!allMatch) matchedOptions.clear()

                                if (matchedOptions.isNotEmpty()) {
                                    processedOrder = ProcessedOrder(matchedOptions)
                                }
                            } else {
                                // This also runs when the line has modifiers but the product has
                                // none, so the line is copied as a plain product.
                                processedOrder = ProcessedOrder(null)
                            }

                            /**
                             * Validate if the current line has a match on product and modifiers of product in order
                             * If true:
                             *   Compute the total quantity by getting the current quantity in the cart + sync line quantiy
                             *   Validate if this totalQuantity is within the max quantity of this product
                             *    if false:
                             *      Skip this item
                             *   if true:
                             *     Add the item to the cart
                             *
                             */
                            /**
                             *    Compute the quantity from cart using variant key
                             */

                            val currentItem = mapSearchItem(product, syncQuantity, processedOrder?.options ?: emptyList(), 0)
                            // The cart lookup uses the same variant key that syncCartItem
                            // computes, so the quantities checked and saved refer to one entry.
                            val currentVariantKey = currentItem.variantKey

                            val itemInCartQuantity = try {
                                gateway.get(currentVariantKey).quantity
                            } catch (ex: TornerelDataNotAvailableException) {
                                // A missing cart entry counts as quantity 0.
                                DUMMY_INDEX
                            }

                            val finalComputedQuantity = (itemInCartQuantity + syncQuantity)

                            // Products without a max are capped at 999. For example, with 4
                            // already in the cart, 3 to add and a max of 6, the total of 7 skips
                            // this product and flags the limit.
                            if (finalComputedQuantity > ( product.max ?: 999)) {
                                isProductLimitReached = true
                                // This leaves only the current product's iteration, so the
                                // remaining lines are still processed.
                                return@forEach
                            }

                            /**
                             * if processed is null
                             *  - this means that product does not match lines modifiers
                             *  - therefore product has been updated
                             */
                            if (processedOrder == null) {
                                isProductUpdated = true
                                return@forEach
                            } else {
                                list.add(ReorderedItem(product.name, syncQuantity))

                                // A MultiCartException thrown here stops the loop. Items synced
                                // for earlier lines stay in the cart.
                                syncCartItem(product, syncQuantity, processedOrder.options)

                            }
                        } else {
                            isProductUpdated = true
                        }

                    }
                }
            }
        }

        /**
         * Errors are thrown only when nothing was copied. The limit takes priority over updated,
         * and updated over deleted. A partial copy returns normally without reporting skipped
         * lines.
         */
        if (list.isEmpty()) {
            return when {
                isProductLimitReached -> {
                    throw CopyOrderException.ProductLimitReached
                }
                isProductUpdated -> {
                    throw CopyOrderException.ProductIsUpdated
                }
                else -> {
                    throw CopyOrderException.ProductIsDeleted
                }
            }
        }

        /**
         * Entries are merged by name, not by variant, and a merged entry moves to the end. For
         * example, A x2, B x1, A x3 becomes B x1, A x5.
         */
        val tmpList = mutableListOf<ReorderedItem>()

        list.forEach { currentItem ->
            val tmpReorderItem =
                ReorderedItem(currentItem.name, currentItem.quantity)

            val mergedItem = tmpList.firstOrNull {
                it.name == tmpReorderItem.name
            }

            if (mergedItem != null) {
                val index = tmpList.indexOfFirst {
                    it.name == mergedItem.name
                }
                val removedItem = tmpList.removeAt(index)
                tmpList.add(
                    ReorderedItem(
                        removedItem.name,
                        removedItem.quantity + tmpReorderItem.quantity
                    )
                )

            } else {
                tmpList.add(tmpReorderItem)
            }
        }



        var uiContainer = ""

        /**
         * Up to four names are listed in full. Otherwise the first five are listed and the rest
         * are counted in units. For example, six names with quantities 1 to 6 total 21; the first
         * five take 15, so the text ends with "and 6 more items". With exactly five names the
         * remainder is 0 and no suffix is added.
         */
        if (tmpList.size < 5) {
            tmpList.forEach { item ->
                uiContainer += "- ${item.name} x ${item.quantity}\n"
            }
        } else {
            var size = 0
            tmpList.forEach { size += it.quantity }

            tmpList.subList(0, 5).forEach { item ->
                uiContainer += "- ${item.name} x ${item.quantity}\n"
                size -= item.quantity
            }

            if (size > 0) uiContainer += "- and $size more items.\n"
        }
        return Response(ReorderedItems(uiContainer))
    }

    private fun syncCartItem(
       product: Product, quantity: Int, options: List<ModifierOption>?
    ) {
        val cartLineItem = mapSearchItem(product, quantity, options ?: emptyList(), 0)

        /*
         * if quantity is less than 1, this means the synching is on item removal
         * therefore, we have to delete the product from cart
         */

        val productVariantKey = cartLineItem.variantKey

        // doWork only calls this with a quantity above 0, so this branch is not reached from
        // there.
        if (quantity < 1) {
            reorderItemUseCase.gateway.delete(productVariantKey)
            return
        }

        /*
         * if the cart items can be read, the merchant of the first item
         * determines if we have to navigate to multicart
         * or add the item to database.
         * */
        val hasPendingMultiCart = try {
            reorderItemUseCase.gateway.get().filter {
                it.status is CartLineItem.Status.Active
            }
            true
        } catch (exception: TornerelDataNotAvailableException) {
            false
        }

        if (hasPendingMultiCart) {
            // Only the first cart item's account is compared. A different merchant aborts the save
            // and passes that item's account id in the exception.
            val firstCartItem = reorderItemUseCase.gateway.get().first()
            val shouldNavigateToMultiCart =
                firstCartItem.accountId != product.accountId
            if (shouldNavigateToMultiCart) {
                val merchantId = firstCartItem.accountId
                throw MultiCartException("Pending cart found", merchantId)
            }
        }

        val maxQuantity = product.max ?: 999

        val prevItemQuantity =
            try {
                reorderItemUseCase.gateway.get(cartLineItem.variantKey).quantity
            } catch (ex: TornerelDataNotAvailableException) {
                0
            }

        val quantityPlusPrevQuantity = quantity + prevItemQuantity

        // Saves the smaller of cart plus new quantity and the max. For example, 2 in the cart plus
        // 3 with a max of 4 saves 4.
        val quantityToSave =
            if (quantityPlusPrevQuantity <= maxQuantity) quantityPlusPrevQuantity else maxQuantity

        reorderItemUseCase.gateway.save(
            cartLineItem.copy(
                quantity = quantityToSave
            )
        )
    }


}

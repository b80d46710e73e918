/*
 * Builds the SelectedProduct for the add-to-cart screen from a ProductSource. It fetches the
 * product and its merchant, reads cart quantities by a resolved id, collects modifiers already
 * chosen for a bundled source, and derives favorite state from the session. run stores the source
 * in a field before the modifier lookup reads it, so that helper only works during or after run.
 * The availability, stock and merchant checks run after the object is built, so each thrown
 * AddToCartException carries the full SelectedProduct.
 */
package net.tornerel.hungrily.engine.core.addtocart

import cart.CountCartQuantityUseCase
import cart.ItemFetchUseCase
import app.catalog2.Product
import app.catalog2.ProductModifier
import app.request.RequestCallbacks
import javax.inject.Inject
import net.tornerel.androidtoolbox.exception.TornerelDataNotAvailableException
import net.tornerel.androidtoolbox.interactor.Interactor
import net.tornerel.hungrily.api.models.addtocart.AddToCartException
import net.tornerel.hungrily.api.models.merchant.Merchant
import net.tornerel.hungrily.engine.core.cart.domain.CheckProductModifierFromCartUseCase
import net.tornerel.hungrily.engine.core.merchant.domain.LoadMerchantUseCase
import net.tornerel.hungrily.engine.core.product.domain.FetchProductUseCase
import app.hash.ProductSource
import app.hash.SelectedProduct
import session2.GetSessionInteractor
import app.session3.SessionState

class FetchSelectedProductUseCase @Inject constructor(
    interactorHandler: RequestCallbacks,
    private val fetchProductUseCase: FetchProductUseCase,
    private val getSessionUseCase: GetSessionInteractor,
    private val getCartLineItemUseCase: ItemFetchUseCase,
    private val checkProductModifierFromCartUseCase: CheckProductModifierFromCartUseCase,
    private val loadMerchantUseCase: LoadMerchantUseCase,
    private val getCartProductTotalQuantityUseCase: CountCartQuantityUseCase,
) : Interactor<FetchSelectedProductUseCase.Response, FetchSelectedProductUseCase.Param>(
    interactorHandler
) {

    /**
     * Set at the start of run and read by getSelectedProductModifiers; reading it before any run
     * has set it throws UninitializedPropertyAccessException.
     */
    private lateinit var source: ProductSource

    private suspend fun fetchProduct(id: Int): Product =
        fetchProductUseCase.execute(FetchProductUseCase.Request.ById(id)).product

    /**
     * A Direct source has no earlier selection, so it yields an empty list; a Bundled source asks
     * for the modifiers of product id within cart entry sourceId.
     */
    private suspend fun getSelectedProductModifiers(): List<ProductModifier> =
        source.let { src ->
            when (src) {
                is ProductSource.Direct -> arrayListOf()
                is ProductSource.Bundled -> {
                    checkProductModifierFromCartUseCase.execute(
                        CheckProductModifierFromCartUseCase.Param(
                            productId = src.id,
                            cartId = src.sourceId,
                        )
                    ).productModifier.toList()
                }
            }
        }

    private suspend fun loadMerchant(id: Int): Merchant =
        loadMerchantUseCase.execute(LoadMerchantUseCase.LoadMerchantRequest.ByIdRequest(id)).merchant

    override suspend fun run(param: Param): Response {
        source = param.source

        val product = fetchProduct(source.id)

        val merchant = loadMerchant(product.accountId)

        // A bundled source looks up cart data by its sourceId, any other source by its own id:
        // Bundled with id 7 and sourceId 42 gives limitId 42, while the product itself is still
        // fetched with 7.
        val limitId = when (val src = param.source) {
            is ProductSource.Bundled -> src.sourceId
            else -> src.id
        }

        // Absent limits fall back to DEFAULT_ID, which is 0.
        val min = product.min ?: DEFAULT_ID
        val max = product.max ?: DEFAULT_ID

        // The cart line item's quantity preselects the count; when no line item exists for limitId
        // the product minimum is used, so min 2 gives quantity 2.
        val quantity = try {
            getCartLineItemUseCase.fetchItem(
                ItemFetchUseCase.ItemParam(
                    limitId
                )
            ).item.quantity
        } catch (e: TornerelDataNotAvailableException) {
            min
        }

        val productModifiers = product.productModifiers.orEmpty()

        val selectedModifiers: List<ProductModifier> = getSelectedProductModifiers()


        /**
         * With modifiers, the line item's quantity is used; without them,
         * the product's total quantity in the cart is used instead.
         */
        val hasExistingQuantity = productModifiers
            .isNotEmpty()
            .let { hasProductModifiers ->
                try {
                    // The same line item is read again, but a missing item counts as 0 here rather
                    // than min.
                    getCartLineItemUseCase.fetchItem(
                        ItemFetchUseCase.ItemParam(
                            limitId
                        )
                    ).item.quantity
                } catch (_: TornerelDataNotAvailableException) {
                    0
                }.let { quantityFromId ->
                    if (hasProductModifiers) {
                        quantityFromId
                    } else {
                        // Without modifiers, the summed cart quantity for limitId decides, and an
                        // absent result also counts as 0.
                        try {
                            getCartProductTotalQuantityUseCase.sumQuantity(
                                param = CountCartQuantityUseCase.ProductParam(productId = limitId)
                            ).quantity
                        } catch (_: TornerelDataNotAvailableException) {
                            0
                        }
                    }
                }
            }

        // Any nonzero count marks the product as already in the cart.
        val isInCart = hasExistingQuantity != 0

        // requiredMod adds the minRequirement of every modifier that demands at least one pick, so
        // minimums 1, 0 and 2 give 3. Favorite is Flagged with the product's flag only for a
        // SignedIn.Pending session, and every other state gets NotFavorite.
        val selectedProduct = SelectedProduct(
            id = limitId,
            productId = product.id,
            accountId = product.accountId,
            name = product.name,
            description = product.description.orEmpty(),
            retailPrice = product.retailPrice,
            imageURL = product.thumbnailLarge.orEmpty(),
            favorite = getSessionUseCase.execute(Unit).session.let { state ->
                when (state) {
                    is SessionState.SignedIn.Pending -> SelectedProduct.Favorite.Flagged(product.isFavorite)
                    else -> SelectedProduct.Favorite.NotFavorite
                }
            },
            quantity = quantity,
            min = min,
            max = max,
            requiredMod = productModifiers.filter { it.minRequirement > 0 }
                .sumOf { it.minRequirement },
            productModifiers = productModifiers,
            selectedModifiers = selectedModifiers,
            isInCart = isInCart,
            source = param.source,
            product = product,
        )

        // The checks run in this order, so a product that is both unavailable and out of stock
        // reports NotAvailable.
        if (!selectedProduct.product.available) {
            throw AddToCartException.NotAvailable(selectedProduct)
        }

        if (selectedProduct.product.isOutOfStock) {
            throw AddToCartException.OutOfStock(selectedProduct)
        }

        if (merchant.canOrder) {
            throw AddToCartException.RestaurantIsClosed(selectedProduct)
        }

        return Response(selectedProduct)
    }

    companion object {
        const val DEFAULT_ID = 0
    }

    data class Response(val product: SelectedProduct)

    /**
     * The source decides both the product fetched and the id under which cart data is looked up.
     */
    data class Param(val source: ProductSource)
}

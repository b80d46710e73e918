/*
 * Checks an updated product against the selected one before a cart change. doWork first decides
 * whether anything changed, then throws a ValidateSelectedProductException for no change, zero
 * quantity, or a total below min or above max. Otherwise it returns an Overridable holding the
 * selection flag, whether cart quantity is merged, and the total quantity. The total adds the
 * quantity already in the cart, fetched through ItemFetchUseCase, whenever needsCartLookup holds.
 */
package cart.update

import app.hash.CartMapper
import app.hash.Overridable
import app.hash.ProductSource
import app.hash.SelectedProduct
import app.request.RequestCallbacks
import cart.ItemFetchUseCase
import javax.inject.Inject
import logging.Logger
import net.tornerel.androidtoolbox.exception.TornerelException
import net.tornerel.androidtoolbox.interactor.Interactor
import net.tornerel.hungrily.api.models.addtocart.ValidateSelectedProductException
import util.isNotZero
import util.isZero

class ValidateProductChangeInteractor @Inject constructor(
    interactorHandler: RequestCallbacks,
    private val getCartLineItemUseCase: ItemFetchUseCase
) : Interactor<ValidateProductChangeInteractor.UpdateResponse, ValidateProductChangeInteractor.Param>(interactorHandler) {

    class UpdateResponse(val result: Overridable)

    data class Param(
        val selectedProduct: SelectedProduct,
        val updatedProduct: SelectedProduct
    )

    /**
     * with(CartMapper) puts the mapper's extensions, such as requiresSelection and
     * modifierSelectionChanged, in scope for the whole body.
     */
    override suspend fun doWork(params: Param): UpdateResponse = with(CartMapper) {
        val updatedProduct = params.updatedProduct
        val hasCartQuantityChange = hasQuantityOnlyChange(params)

        Logger.log("hasChanges | for update: ${updatedProduct.requiresSelection()} | hasMods: ${hasModifications(params)}")

        /**
         * For products with options, a Direct source counts as a change whenever its quantity is
         * nonzero, and a Bundled one when its modifiers or its quantity changed; without options
         * only a quantity change counts.
         */
        val hasChanges = when {
            hasModifications(params) -> {
                when (updatedProduct.source) {
                    is ProductSource.Direct -> updatedProduct.quantity.isNotZero()
                    is ProductSource.Bundled ->
                        params.selectedProduct.modifierSelectionChanged(updatedProduct) || hasCartQuantityChange
                }
            }
            else -> hasCartQuantityChange
        }

        when {
            // The first matching branch throws; if none matches, execution goes on to build the
            // response.
            !hasChanges -> throw ValidateSelectedProductException.NoChangesException

            // zero quantity and not in cart
            updatedProduct.quantity.isZero() && !updatedProduct.isInCart ->
                throw ValidateSelectedProductException.NoChangesException

            // zero quantity while in cart
            updatedProduct.quantity.isZero() && updatedProduct.isInCart ->
                throw ValidateSelectedProductException.ZeroQuantityException

            // isWithinLimits is true only when both limits are positive and the total lies outside
            // them, e.g. with min 2 and max 5 a total of 1 throws here and a total of 7 on the
            // next branch.
            isWithinLimits(params) && getTotalQuantity(params) < updatedProduct.min ->
                throw ValidateSelectedProductException.BelowMinimumLimitException(getDisplayName(updatedProduct))

            isWithinLimits(params) && getTotalQuantity(params) > updatedProduct.max ->
                throw ValidateSelectedProductException.AboveMaximumLimitException(getDisplayName(updatedProduct))

            (updatedProduct.min > 0 && updatedProduct.max <= 0 &&
                    getTotalQuantity(params) < updatedProduct.min) ->
                throw ValidateSelectedProductException.BelowMinimumLimitException(getDisplayName(updatedProduct))

            (updatedProduct.max > 0 && updatedProduct.min <= 0
                    && getTotalQuantity(params) > updatedProduct.max) ->
                throw ValidateSelectedProductException.AboveMaximumLimitException(getDisplayName(updatedProduct))
        }

        UpdateResponse(
            Overridable(
                forUpdate = updatedProduct.requiresSelection(),
                mergeQuantity = needsCartLookup(params),
                quantity = getTotalQuantity(params)
            )
        )
    }

    fun hasModifications(params: Param): Boolean {
        return params.updatedProduct.hasOptions()
    }

    /**
     * A product not yet in the cart always counts as changed; one in the cart counts only when its
     * quantity differs, e.g. 2 selected and 2 updated gives false.
     */
    fun hasQuantityOnlyChange(params: Param): Boolean {
        val updatedProduct = params.updatedProduct

        return when {
            !updatedProduct.isInCart -> true
            params.selectedProduct.quantity != updatedProduct.quantity ->
                updatedProduct.isInCart
            else -> false
        }
    }

    // whether the quantity already in cart is added to the updated quantity
    fun needsCartLookup(params: Param) =
        hasModifications(params) && when {
            // This branch is reached only when hasModifications is true, so its inner check
            // reduces to whether the ids match: a product requiring selection needs the lookup
            // when the ids differ, otherwise only a Direct source does.
            with(CartMapper) { params.updatedProduct.requiresSelection() } &&
                    !(params.selectedProduct.id == params.updatedProduct.id &&
                            hasModifications(params)) -> true
            else -> params.updatedProduct.source is ProductSource.Direct
        }

    /**
     * Each call repeats the cart fetch by the updated product's id, and doWork can call this
     * several times.
     */
    fun getTotalQuantity(params: Param): Int {
        return if (needsCartLookup(params)) {
            // A TornerelException from the lookup counts as zero already in the cart. For example, 2
            // in the cart plus 3 updated gives 5.
            val cartQuantity = try {
                val itemParams = ItemFetchUseCase.ItemParam(
                    id = params.updatedProduct.id
                )
                getCartLineItemUseCase.fetchItem(itemParams).item.quantity
            } catch (e: TornerelException) {
                0
            }
            cartQuantity + params.updatedProduct.quantity
        } else {
            params.updatedProduct.quantity
        }
    }

    fun isWithinLimits(params: Param): Boolean {
        return when {
            params.updatedProduct.max <= 0 || params.updatedProduct.min <= 0 -> false
            getTotalQuantity(params) in params.updatedProduct.min..params.updatedProduct.max -> return false
            else -> true
        }
    }

    /**
     * With required modifiers met, selected modifier names are appended in parentheses, e.g. "Soup
     * (Large, Spicy)"; an empty selection gives "()", which is dropped, and trim removes the space
     * left behind.
     */
    fun getDisplayName(selectedProduct: SelectedProduct): String {
        return if (selectedProduct.meetsRequiredModifiers()) {
            val modifierText = selectedProduct.selectedModifiers
                .joinToString(prefix = "(", postfix = ")", transform = { modifier -> modifier.name })
                .takeIf { text -> text != "()" }.orEmpty()

            "${selectedProduct.product.name} $modifierText".trim()
        } else {
            selectedProduct.product.name
        }
    }

    companion object
}

/*
 * Decides which Amount state an updated product should carry, compared with the product as
 * previously selected. doWork first works out whether the state is missing from the product's
 * options, source, quantity, cart flag and modifier selection. It then picks Missing, Unspecified,
 * Fixed or Percent in that order of precedence, with the total price as the amount for the last
 * two.
 */
package cart.update

import app.hash.Amount
import app.hash.CartMapper
import app.hash.ProductSource
import app.hash.SelectedProduct
import app.request.RequestCallbacks
import javax.inject.Inject
import net.tornerel.androidtoolbox.interactor.Interactor
import util.isZero

/**
 * Determines the expected state for SelectedProduct, given the selected and updated product.
 */
class ProductStateInteractor @Inject constructor(
    interactorHandler: RequestCallbacks
) : Interactor<ProductStateInteractor.Response, ProductStateInteractor.Param>(interactorHandler) {

    data class Param(
        val selectedProduct: SelectedProduct,
        val updatedProduct: SelectedProduct,
        val selectedPrice: Double
    )

    data class Response(val state: Amount)

    override suspend fun doWork(params: Param): Response {
        val updatedProduct = params.updatedProduct
        val selectedProduct = params.selectedProduct
        val price = params.selectedPrice

        val quantity = updatedProduct.quantity
        /**
         * For example, a retail price of 4.0, a selected price of 1.5 and a quantity of 2 give
         * 11.0.
         */
        val totalPrice = (updatedProduct.retailPrice + price) * quantity

        val stateIsMissing = when {
            updatedProduct.hasOptions() -> {
                when {
                    // bundled product with zero quantity that is not in cart
                    quantity == 0 && !updatedProduct.isInCart &&
                            updatedProduct.source is ProductSource.Bundled -> true

                    updatedProduct.source is ProductSource.Direct && quantity.isZero() -> true

                    else -> isSameQuantityWithFlag(updatedProduct, selectedProduct) &&
                            !with(CartMapper) { updatedProduct.modifierSelectionChanged(selectedProduct) }
                }
            }
            quantity == 0 && !updatedProduct.isInCart -> true
            else -> isSameQuantityWithFlag(updatedProduct, selectedProduct)
        }

        /**
         * Missing is checked first, so zero quantity in the cart gives Unspecified only if the
         * product is not already judged missing; with 0 selected, 0 updated, in the cart and no
         * modifier change, isSameQuantityWithFlag makes it Missing.
         */
        val state = when {
            stateIsMissing -> Amount.Missing

            quantity == 0 && updatedProduct.isInCart -> {
                // zero quantity while still in cart
                Amount.Unspecified
            }
            // a product that requires selection gets a fixed price, any other a percentage
            with(CartMapper) { updatedProduct.requiresSelection() } -> Amount.Fixed(totalPrice)
            else -> Amount.Percent(totalPrice)
        }

        return Response(state)
    }

    /**
     * Only the first argument's in-cart flag is read, so argument order matters; doWork passes the
     * updated product first.
     */
    fun isSameQuantityWithFlag(selectedProduct: SelectedProduct, otherProduct: SelectedProduct): Boolean {
        return selectedProduct.quantity == otherProduct.quantity && selectedProduct.isInCart
    }

    companion object
}

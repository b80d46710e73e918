/*
 * Builds, for one product and one cart line item, the product's modifiers cut down to the options
 * already chosen on that item. Both ids are validated first, then the product is fetched and the
 * cart item's selected options are read. Each product modifier is copied with only the matching
 * options, and modifiers left with none are dropped.
 */
package net.tornerel.hungrily.engine.core.cart.domain

import app.catalog2.ProductModifier
import app.request.RequestCallbacks
import cart.ItemFetchUseCase
import javax.inject.Inject
import net.tornerel.androidtoolbox.exception.TornerelException
import net.tornerel.androidtoolbox.interactor.Interactor
import net.tornerel.hungrily.engine.core.product.domain.FetchProductUseCase

class CheckProductModifierFromCartUseCase @Inject constructor(
    interactorHandler: RequestCallbacks,
    private val fetchProductUseCase: FetchProductUseCase,
    private val getCartLineItemUseCase: ItemFetchUseCase
) : Interactor<CheckProductModifierFromCartUseCase.Response, CheckProductModifierFromCartUseCase.Param>(interactorHandler) {

    data class Param(val productId: Int, val cartId: Int)

    data class Response(
        val productModifier: List<ProductModifier>
    )

    companion object {}

    override suspend fun run(param: Param): Response {

        // Both ids must be positive; otherwise check throws IllegalStateException before anything
        // is fetched.
        check(param.cartId > 0 && param.productId > 0) {
            "Please provide a valid id"
        }

        val product = fetchProductUseCase.execute(FetchProductUseCase.Request.ById(param.productId)).product
        // A TornerelException from the cart lookup is treated as no selection, so the result is then
        // empty instead of failing; errors from the product fetch still propagate.
        val modifierOptions = try {
            val cartItem = getCartLineItemUseCase.fetchItem(ItemFetchUseCase.ItemParam(param.cartId)).item
            // A null options list on the cart item counts as no selection.
            cartItem.modifierOptions ?: emptyList()
        } catch (e: TornerelException) {
            emptyList()
        }
        val returnedProductModifiers = arrayListOf<ProductModifier>()

        // Keep only the options of each modifier that are already selected in the cart line item
        product.productModifiers?.forEach { productModifier ->
            val newProductModifier = ProductModifier(
                productModifier.id, productModifier.name, productModifier.requirementText,
                productModifier.minRequirement, productModifier.maxRequirement,
                productModifier.description, productModifier.sequence, arrayListOf()
            )
            productModifier.modifierOptions.forEach { modifierOption ->
                if(modifierOptions.map { it.id }.contains(modifierOption.id)) {
                    newProductModifier.modifierOptions += modifierOption
                }
            }
            // Modifiers with no selected option are left out, so an empty cart selection returns
            // an empty list.
            if(newProductModifier.modifierOptions.isNotEmpty()) {
                returnedProductModifiers.add(newProductModifier)
            }
        }

        return Response(returnedProductModifiers)
    }
}

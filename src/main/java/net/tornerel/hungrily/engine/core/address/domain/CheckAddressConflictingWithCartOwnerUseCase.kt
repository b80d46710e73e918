/*
 * Decides whether an address clashes with the merchant who owns the cart. It reads the cart's
 * available items and takes the account of the first item as the merchant. It then asks
 * CheckMerchantServingTheAddressUseCase whether that merchant serves the address, and reports a
 * conflict only when it does not.
 */
package net.tornerel.hungrily.engine.core.address.domain

import cart.CartItemsUseCase
import javax.inject.Inject
import net.tornerel.androidtoolbox.exception.TornerelDataNotAvailableException
import net.tornerel.androidtoolbox.interactor.Interactor
import app.request.RequestCallbacks

class CheckAddressConflictingWithCartOwnerUseCase @Inject constructor(
    interactorHandler: RequestCallbacks,
    val getCartLineItemsUseCase: CartItemsUseCase,
    val checkMerchantServingTheAddressUseCase: CheckMerchantServingTheAddressUseCase,
) : Interactor<CheckAddressConflictingWithCartOwnerUseCase.Response, CheckAddressConflictingWithCartOwnerUseCase.Param>(interactorHandler) {

    data class Param(
        val addressId: Int,
    )

    data class Response(
        val isConflictingWithCartOwner: Boolean,
    )

    override suspend fun run(params: Param): Response {
        /**
         * This first read only checks that cart data exists. With no cart data there is no owner
         * to clash with, so the answer is no conflict.
         */
        try {
            val cart = getCartLineItemsUseCase.listItems(
                CartItemsUseCase.ItemFilter.AvailableItemsFilter)
        }
        catch (exception: TornerelDataNotAvailableException) {
            return Response(isConflictingWithCartOwner = false)
        }

        /**
         * The first available item's accountId is used as the cart owner's merchant id.
         */
        val cartOwner = getCartLineItemsUseCase.listItems(
            CartItemsUseCase.ItemFilter.AvailableItemsFilter)
            .items
            .first()

        val isServing = checkMerchantServingTheAddressUseCase.execute(CheckMerchantServingTheAddressUseCase.Param(
            addressId = params.addressId,
            merchantId = cartOwner.accountId,
        )).isServing

        // If address is serving, return false.
        // If not serving, return true.
        return Response(isConflictingWithCartOwner = !isServing)
    }
}

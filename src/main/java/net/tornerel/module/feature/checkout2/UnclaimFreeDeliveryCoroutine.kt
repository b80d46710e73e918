/*
 * Unclaims the free-delivery sticker, requotes the delivery fee, and refreshes payment details and
 * method before publishing ReadyState. On a TornerelException it reclaims the sticker and lets the
 * user retry the claim or finish checkout.
 */
package net.tornerel.module.feature.checkout2

import app.errors.ErrorMessages
import app.qualefen.state.ReadyState
import net.tornerel.androidtoolbox.exception.TornerelException

internal suspend fun CheckoutPresenter.unclaimFreeDeliveryCoroutine() {
    try {
        view?.showMessage("Please wait", "Adjusting checkout summary...")

        stickerService.unclaimSticker()

        // The quote is taken after unclaiming, so the fee is computed without the sticker for the
        // current cart subtotal.
        deliveryFee = deliveryService.getQuote(merchant.accountId, getCartSubtotal())
        displayPaymentDetails()
        selectPaymentMethod()
        eventBusPublisher.publish(ReadyState())
        view?.clearCart()
        view?.hideLoading()

    } catch (e : TornerelException) {
        stickerService.claimSticker()

        view?.hideLoading()
        view?.showConfirmDialog(
                message=ErrorMessages.toErrorMessage(e),
                onPositiveClicked={ claimFreeDelivery() },
                onNegativeClicked={ view?.onCheckoutComplete() }
        )
    }
}

/*
 * Places the checkout as an order from a coroutine. It gathers the merchant name, store info,
 * delivery settings and profile id, sends the order, clears the cart, and hands the result to the
 * view's submitOrder. A TornerelException raised anywhere in the try block is routed to a dialog
 * chosen by exception type. Each dialog wires a follow-up or retry action back to the same
 * presenter.
 */
package net.tornerel.module.feature.checkout2

import app.errors.ErrorMessages
import app.merchant2.MerchantImages
import app.history.DeliveryDetails
import app.qualefen.state.DismissState
import app.qualefen.state.ErrorState
import app.qualefen.state.RefreshState
import net.tornerel.androidtoolbox.exception.TornerelException
import net.tornerel.hungrily.api.models.order.SendOrderManifestException

/**
 * Only TornerelException is handled here; any other exception leaves this function with the "Please
 * wait" message still up.
 */
internal suspend fun CheckoutPresenter.placeOrderCoroutine(remarks: String?) {
    try {
        view?.showMessage("Please wait", "Placing your order...")

        val merchantName = MerchantImages.getDisplayName(merchant)
        val storeInfo = merchant.storeInfo
        val deliveryTime = deliveryService.getSettings()
        val profileId = profileService.loadProfile().id

        // selectedAddress must be set before this call, or the !! throws a NullPointerException,
        // which the catch below does not take.
        val networkOrder = orderService.sendOrder(
                merchant,
                DeliveryDetails(selectedAddress!!.id, 1),
                paymentMethod,
                profileId,
                remarks
        )

        // The cart is emptied only after sendOrder returns, so a failed order keeps it for the retry.
        cartService.clearItems()
        view?.hideLoading()
        eventBusPublisher.publish(DismissState)

        appSettingsService.settings.put("key_hungrily_settings", true)

        view?.run {
            // Each time the view reports a result, a new PlaceOrderResultAction is built around
            // the sent order.
            submitOrder(merchantName, networkOrder, storeInfo, deliveryTime) {
                PlaceOrderResultAction(this@placeOrderCoroutine, networkOrder)(it)
            }
        }

    } catch (e : TornerelException) {
        // Loading is hidden for every handled failure, before the type-specific dialog is shown.
        view?.hideLoading()

        when (e) {
            is SendOrderManifestException.StoreIsClosedException -> {
                // A closed store only publishes ErrorState and shows a prompt with no follow-up
                // action.
                eventBusPublisher.publish(ErrorState())
                view?.showPromptDialog(ErrorMessages.toErrorMessage(e), null)
            }

            is SendOrderManifestException.OutdatedDraftOrderLinesException -> {
                // Outdated order lines publish RefreshState, and confirming the refresh dialog
                // runs PlaceOrderCheckoutCompleteAction.
                eventBusPublisher.publish(RefreshState)
                view?.showRefreshDialog(ErrorMessages.toErrorMessage(e)) {
                    PlaceOrderCheckoutCompleteAction(this@placeOrderCoroutine)()
                }
            }

            is SendOrderManifestException.ReferenceAlreadyTakenException -> {
                // No state event is published here. The option callback passes the remarks along,
                // or an empty string when they are null.
                view?.showOptionDialog(ErrorMessages.toErrorMessage(e)) {
                    PlaceOrderRemarksAction(this@placeOrderCoroutine, remarks.orEmpty())()
                }
            }

            else -> {
                // Any other TornerelException offers PlaceOrderRemarksRetryAction on the positive
                // button, and the negative button does nothing.
                view?.showConfirmDialog(
                        message=ErrorMessages.toErrorMessage(e),
                        onPositiveClicked=PlaceOrderRemarksRetryAction(this, remarks.orEmpty()),
                        onNegativeClicked={}
                )
            }
        }
    }
}

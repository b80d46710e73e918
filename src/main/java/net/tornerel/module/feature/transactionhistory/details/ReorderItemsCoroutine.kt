/*
 * Suspend extension on the presenter that copies the items of detailedOrder into the cart and
 * turns each outcome into a dialog or toast. On success it shows a wait message, updates the cart,
 * asks the order service to reorder by the order's id, publishes a PlaceholderState on the event
 * bus, hides loading and lists the copied item names. When a TornerelException is thrown, it hides
 * loading and picks a message by exception type. For a MultiCartException it loads the merchant of
 * the cart's first line item and shows a cart-conflict dialog naming that merchant.
 */
package net.tornerel.module.feature.transactionhistory.details

import app.errors.ErrorMessages
import app.merchant2.MerchantImages
import app.qualefen.state.PlaceholderState
import net.tornerel.androidtoolbox.exception.TornerelException
import net.tornerel.hungrily.api.models.cart.MultiCartException
import net.tornerel.hungrily.api.models.order.CopyOrderException
import net.tornerel.hungrily.feature.shared.mvp.ToastType

internal suspend fun TransactionHistoryDetailsPresenter.runReorderItems() {
    // Only TornerelException is caught; any other exception propagates without hideLoading being
    // called.
    try {
        view?.showMessage("Please wait", "Adding products...")
        // The cart is updated before the order is copied, so a TornerelException from either call
        // ends in the catch below and no items-added dialog appears.
        cartService.updateCart()
        val copiedIds = orderService.reorderItems(detailedOrder.id)
        eventBusPublisher.publish(PlaceholderState())
        view?.hideLoading()
        // The title falls back to the account name when the company is null; the !! requires
        // reorderItems to have returned a non-null result.
        view?.showItemsAddedToCartDialog(
            detailedOrder.account.company ?: detailedOrder.account.name,
            copiedIds!!.itemNames
        )
    } catch (e: TornerelException) {
        // Loading is hidden before branching so that every branch starts without the indicator;
        // the MultiCartException branch shows it again while it looks up the merchant.
        view?.hideLoading()

        // The specific CopyOrderException subtypes must stay above the general CopyOrderException
        // branch, because when takes the first branch that matches.
        when (e) {
            is CopyOrderException.MerchantIsClosed -> {
                view?.showErrorDialog(
                    "Oops!",
                    "The item/s from Order No. ${detailedOrder.reference} weren't added " +
                            "to your cart because ${detailedOrder.account.company} is currently closed."
                )
            }
            is CopyOrderException.MerchantIsDeleted -> {
                view?.showErrorDialog(
                    "Oops!",
                    "The item/s from ${detailedOrder.reference} weren't added " +
                            "to your cart because ${detailedOrder.account.company} " +
                            "no longer accepts orders from Hungrily."
                )
            }
            is CopyOrderException.ProductIsDeleted -> {
                view?.showErrorDialog(
                    "No products were added.",
                    "The item/s from ${detailedOrder.reference} weren't added " +
                            "to your cart because the products are either " +
                            " deleted or out of stock."
                )
            }
            is CopyOrderException.ProductIsUpdated -> {
                view?.showErrorDialog(
                    "No products were added",
                    "The items from Order No. ${detailedOrder.reference} " +
                            "weren't added to your cart because they aren't available for reordering. " +
                            "You may still order these items manually from the store offering them."
                )
            }
            is CopyOrderException.ProductLimitReached -> {
                view?.showErrorDialog(
                    "No products were added",
                    "The items from Order No. ${detailedOrder.reference} " +
                            "weren't added to your cart because it reached maximum quantity of item that can be added to cart."
                )
            }
            is CopyOrderException.MerchantIsOutOfServiceArea -> {
                view?.showErrorDialog(
                    "Not available in your service area",
                    "${detailedOrder.account.company} is not available in your service area. " +
                            "When reordering items, please make sure the establishment caters to the service area currently selected."
                )
            }
            // This branch compares by equality rather than by type, so it matches only that single
            // instance.
            CopyOrderException.AreaNotServiceable -> {
                view?.showErrorDialog("Service area not available", ErrorMessages.toErrorMessage(e))
            }
            is CopyOrderException -> {
                // Any other copy failure shows nothing
            }
            else -> {
                if (e is MultiCartException) {
                    view?.showLoading()
                    // The conflict names the merchant of the first line already in the cart;
                    // first() throws if the cart has no line items.
                    val merchantId: Int = cartService.getCartLineItems()
                        .first()
                        .accountId
                    val merchant = merchantService.loadById(merchantId)
                    val merchantName = MerchantImages.getDisplayName(merchant)
                    view?.hideLoading()
                    view?.showConflictInCartDialog(merchantName)
                } else {
                    // Any other TornerelException falls back to an error toast.
                    view?.showToast(ToastType.ERROR, ErrorMessages.toErrorMessage(e))
                }
            }
        }
    }
}

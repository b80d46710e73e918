/*
 * Handles a confirm-order click by checking conditions in order: a true paymentAvailable shows an
 * error toast and clears the selection, a missing address defers work to dialog dismissal, and
 * otherwise payment is requested, with its result passed to placeOrder.
 */
package net.tornerel.module.feature.checkout2

import kotlinx.coroutines.launch
import app.merchant2.MerchantImages
import net.tornerel.hungrily.feature.shared.mvp.ToastType

internal fun CheckoutPresenter.onConfirmOrderClickedFlow(): Unit {
    if (paymentAvailable) {
        view?.showToast(ToastType.ERROR, "Please update \"change for\" amount")
        view?.clearSelection()
    } else if (selectedAddress == null) {
        view?.onDialogDismissed {
            // With no addresses, the badge count is set from the merchant account id; otherwise
            // address selection runs in the presenter's coroutine scope.
            if (addresses.isEmpty()) view?.setBadgeCount(merchant.accountId)
            else scopeProvider.scope.launch { onSelectDeliveryAddressClicked() }
        }
    } else {
        view?.requestPayment(MerchantImages.getDisplayName(merchant), getTotal()) { placeOrder(it) }
    }
}

package net.tornerel.module.feature.checkout2

import app.order2.PaymentChoice

/**
 * Opens the payment method sheet on the current choice, the total due and the merchant's methods.
 */
internal fun CheckoutPresenter.onPaymentMethodClicked() {
    view?.updateCartItem(paymentMethod, getTotal(), paymentMethods)
}

/**
 * Takes the sheet's choice. As in updatePaymentDetails, a "change for" amount not above the total
 * sets paymentAvailable, so confirming asks for a new amount; GCash is reported, never sent.
 */
internal fun CheckoutPresenter.onPaymentSelected(payment: PaymentChoice) {
    paymentMethod = payment
    paymentAvailable = payment is PaymentChoice.CashOnDelivery.CashOnDeliveryCharge && payment.amount <= getTotal()
    if (payment is PaymentChoice.GcashOnDelivery) view?.onPaymentFailed() else view?.onPlaceOrder()
}

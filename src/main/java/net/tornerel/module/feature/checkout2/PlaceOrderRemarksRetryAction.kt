/*
 * Retry callback that places the order again with the same captured remarks.
 */
package net.tornerel.module.feature.checkout2

class PlaceOrderRemarksRetryAction(
        private val presenter: CheckoutPresenter,
        private val remarks: String
) : (() -> Unit) {
    override fun invoke() {
        presenter.placeOrder(remarks)
    }
}

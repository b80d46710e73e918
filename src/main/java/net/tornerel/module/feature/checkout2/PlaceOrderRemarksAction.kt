/*
 * Callback that places an order with the remarks text captured at construction.
 */
package net.tornerel.module.feature.checkout2

class PlaceOrderRemarksAction(
        private val presenter: CheckoutPresenter,
        private val remarks: String
) : (() -> Unit) {
    override fun invoke() {
        presenter.placeOrder(remarks)
    }
}

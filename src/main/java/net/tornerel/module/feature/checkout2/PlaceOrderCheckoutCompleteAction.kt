/*
 * No-argument callback that ends checkout on the presenter's view when one is attached.
 */
package net.tornerel.module.feature.checkout2

class PlaceOrderCheckoutCompleteAction(private val presenter: CheckoutPresenter) : (() -> Unit) {
    override fun invoke() {
        presenter.view?.onCheckoutComplete()
    }
}

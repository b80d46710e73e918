/*
 * No-argument callback that ends checkout on the attached view, or does nothing without one.
 */
package net.tornerel.module.feature.checkout2

class ClaimFreeDeliveryDismissAction(private val presenter: CheckoutPresenter) : (() -> Unit) {
    override fun invoke() {
        presenter.view?.onCheckoutComplete()
    }
}

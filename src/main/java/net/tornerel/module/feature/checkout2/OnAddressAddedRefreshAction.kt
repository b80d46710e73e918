/*
 * No-argument callback that forwards to the presenter's onAddressAdded handler.
 */
package net.tornerel.module.feature.checkout2

class OnAddressAddedRefreshAction(private val presenter: CheckoutPresenter) : (() -> Unit) {
    override fun invoke() {
        presenter.onAddressAdded()
    }
}

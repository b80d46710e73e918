/*
 * No-argument callback that shows the empty state on the presenter's view, if attached.
 */
package net.tornerel.module.feature.checkout2

class OnAddressAddedEmptyStateAction(private val presenter: CheckoutPresenter) : (() -> Unit) {
    override fun invoke() {
        presenter.view?.showEmptyState()
    }
}

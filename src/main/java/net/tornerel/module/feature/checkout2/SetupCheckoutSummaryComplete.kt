/*
 * Callback that tells the attached view that checkout is complete.
 */
package net.tornerel.module.feature.checkout2

internal class SetupCheckoutSummaryComplete(private val presenter: CheckoutPresenter) : () -> Unit {
    override fun invoke() {
        presenter.view?.onCheckoutComplete()
    }
}

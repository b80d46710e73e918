/*
 * Callback that reruns setupCheckoutSummary on the presenter when invoked.
 */
package net.tornerel.module.feature.checkout2

internal class SetupCheckoutSummaryRetry(private val presenter: CheckoutPresenter) : () -> Unit {
    override fun invoke() {
        presenter.setupCheckoutSummary()
    }
}

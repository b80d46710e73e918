/*
 * Rebuilds the checkout summary on the presenter once verification completes.
 */
package net.tornerel.module.feature.checkout2

internal fun CheckoutPresenter.onVerificationCompleteFlow() {
    setupCheckoutSummary()
}

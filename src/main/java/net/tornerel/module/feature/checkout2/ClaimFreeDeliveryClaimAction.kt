/*
 * Wraps the presenter's claimFreeDelivery as a no-argument function object.
 */
package net.tornerel.module.feature.checkout2

class ClaimFreeDeliveryClaimAction(private val presenter: CheckoutPresenter) : (() -> Unit) {
    override fun invoke() {
        presenter.claimFreeDelivery()
    }
}

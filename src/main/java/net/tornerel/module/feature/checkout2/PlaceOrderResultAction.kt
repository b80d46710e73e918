/*
 * Single-Int callback that ignores its argument and sets the view's quantity to the captured
 * orderResultId.
 */
package net.tornerel.module.feature.checkout2

class PlaceOrderResultAction(
        private val presenter: CheckoutPresenter,
        private val orderResultId: Int
) : (Int) -> Unit {
    override fun invoke(badge: Int) {
        presenter.view?.setQuantity(orderResultId)
    }
}

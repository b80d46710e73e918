/*
 * Callback that closes the presenter's view, and does nothing when no view is attached.
 */
package net.tornerel.module.fooddelivery.home

class SetupDismissAction(private val presenter: FoodDeliveryHomePresenter) : Function0<Unit> {
    override fun invoke(): Unit {
        presenter.view?.close()
        return Unit
    }
}

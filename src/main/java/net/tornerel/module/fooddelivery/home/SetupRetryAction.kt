/*
 * No-argument callback that reruns the presenter's setup each time it is invoked.
 */
package net.tornerel.module.fooddelivery.home

class SetupRetryAction(private val presenter: FoodDeliveryHomePresenter) : Function0<Unit> {
    override fun invoke(): Unit {
        presenter.setup()
        return Unit
    }
}

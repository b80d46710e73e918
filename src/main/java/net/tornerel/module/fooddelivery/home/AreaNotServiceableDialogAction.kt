/*
 * Dialog callback that starts the presenter's area-not-serviceable OK handler in a coroutine on
 * the presenter's scope, then returns without waiting for it.
 */
package net.tornerel.module.fooddelivery.home

import kotlinx.coroutines.launch

class AreaNotServiceableDialogAction(
    private val presenter: FoodDeliveryHomePresenter
) : Function0<Unit> {
    override fun invoke(): Unit {
        presenter.scopeProvider.scope.launch {
            presenter.onAreaNotServiceableDialogOkClicked()
        }
        return Unit
    }
}

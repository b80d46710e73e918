/*
 * When invoked, launches a coroutine in the presenter's scope that calls dismissAfterSessionCheck,
 * so the caller never blocks on that suspending work.
 */
package net.tornerel.module.fooddelivery.home

import kotlinx.coroutines.launch

internal class RecommendDismissAction(private val presenter: FoodDeliveryHomePresenter) : () -> Unit {
    override fun invoke() {
        presenter.scopeProvider.scope.launch { presenter.dismissAfterSessionCheck() }
    }
}

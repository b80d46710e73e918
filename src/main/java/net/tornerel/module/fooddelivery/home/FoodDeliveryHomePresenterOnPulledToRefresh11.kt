/*
 * Wraps the presenter's pull-to-refresh handler as a no-argument function so it can be passed as a
 * callback.
 */
package net.tornerel.module.fooddelivery.home

@Suppress("NOTHING_TO_INLINE")
internal class FoodDeliveryHomePresenterOnPulledToRefresh11(
    private val presenter: FoodDeliveryHomePresenter
) : () -> Unit {
    override fun invoke() {
        presenter.onPulledToRefresh()
    }
}

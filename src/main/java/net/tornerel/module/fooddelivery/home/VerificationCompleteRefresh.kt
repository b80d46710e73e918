/*
 * Non-suspending step that only triggers the presenter's refreshWithUICatch.
 */
package net.tornerel.module.fooddelivery.home

internal class VerificationCompleteRefresh(private val presenter: FoodDeliveryHomePresenter) {
    fun run() {
        presenter.refreshWithUICatch()
    }
}

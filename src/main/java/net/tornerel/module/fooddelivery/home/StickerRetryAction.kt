/*
 * Callback given to sign-up navigation that runs the presenter's refreshWithUICatch.
 */
package net.tornerel.module.fooddelivery.home

internal class StickerRetryAction(private val presenter: FoodDeliveryHomePresenter) : () -> Unit {
    override fun invoke() = presenter.refreshWithUICatch()
}

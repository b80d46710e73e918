/*
 * Opens the add-address screen and reloads the home content with UI error handling only when that
 * screen's Boolean result is true.
 */
package net.tornerel.module.fooddelivery.home

@Suppress("NOTHING_TO_INLINE")
internal class FoodDeliveryHomePresenterOnDeliveringToAddressClicked12(
    private val presenter: FoodDeliveryHomePresenter
) : () -> Unit {
    override fun invoke() {
        presenter.run {
            view?.navigateToAddAddress(
                onResult = {
                    if (it) {
                        presenter.refreshWithUICatch()
                    }
                }
            )
        }
    }
}

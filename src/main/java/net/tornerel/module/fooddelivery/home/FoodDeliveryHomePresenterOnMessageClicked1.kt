/*
 * Sends a user without a valid session to sign-up, with a callback that reloads the home content
 * and an empty second callback. With a valid session it does nothing.
 */
package net.tornerel.module.fooddelivery.home

@Suppress("NOTHING_TO_INLINE")
internal class FoodDeliveryHomePresenterOnMessageClicked1(
    private val presenter: FoodDeliveryHomePresenter
) {
    suspend fun invoke() = presenter.run {
        if (!sessionService.isValid()) {
            view?.navigateToSignUp(
                { refreshWithUICatch() },
                { }
            )
        }
        Unit
    }
}

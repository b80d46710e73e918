/*
 * Checks the session, and when it is invalid, asks the view to navigate to sign-up with
 * StickerRetryAction and StickerNoOpAction as its two callbacks.
 */
package net.tornerel.module.fooddelivery.home

internal class StickerBottomSheetCheck(private val presenter: FoodDeliveryHomePresenter) {
    suspend fun run() {
        if (!presenter.sessionService.isValid()) {
            presenter.view?.navigateToSignUp(StickerRetryAction(presenter), StickerNoOpAction)
        }
    }
}

/*
 * Closes the view when a session is available, otherwise dismisses it.
 */
package net.tornerel.module.fooddelivery.home

internal suspend fun FoodDeliveryHomePresenter.dismissAfterSessionCheck() {
    if (sessionService.isAvailable()) {
        view?.close()
    } else {
        view?.dismiss()
    }
}

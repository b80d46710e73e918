/*
 * Sends one restaurant recommendation through the Slack service and reports the result to the
 * view. On success the view shows a thank-you alert. A TornerelException instead produces a
 * confirm dialog. Its positive button reopens the recommendation dialog through
 * RecommendRetryAction, and its negative button runs RecommendDismissAction. Exceptions of other
 * types are not caught here.
 */
package net.tornerel.module.fooddelivery.home

import net.tornerel.androidtoolbox.exception.TornerelException
import net.tornerel.hungrily.engine.services.HGSlackService

internal class RecommendRestaurantSender(
    private val presenter: FoodDeliveryHomePresenter,
    private val province: String,
    private val city: String,
    private val restoName: String,
    private val favoriteItem: String,
) {
    suspend fun run() {
        // The progress message appears first; both the success and the TornerelException paths hide
        // loading afterward.
        presenter.view?.showMessage(null, "Sending recommendation...")
        try {
            (presenter.slackService as HGSlackService).sendRecommendedResto(province, city, restoName, favoriteItem)
            presenter.view?.showAlertDialog(
                title = "Recommendation sent",
                message = "Thank you for recommending $restoName! We’ll work on getting them " +
                    "on board.",
            )
            // hideLoading comes after the alert is requested, so the progress message set at the
            // start stays up until the result is shown.
            presenter.view?.hideLoading()
        } catch (e: TornerelException) {
            presenter.view?.hideLoading()
            // Title and cancel label keep their default values.
            presenter.view?.showConfirmDialog(
                message = "We’re having some trouble sending your  recommendation. " +
                    "Please try again.",
                positiveTitle = "Try Again",
                onPositiveClicked = RecommendRetryAction(presenter),
                onNegativeClicked = RecommendDismissAction(presenter),
            )
        }
    }
}

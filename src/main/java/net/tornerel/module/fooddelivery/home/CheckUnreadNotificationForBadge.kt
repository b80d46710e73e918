/*
 * Shows or hides the home view's bell badge depending on whether the notification gateway reports
 * itself enabled.
 */
package net.tornerel.module.fooddelivery.home

import net.tornerel.hungrily.engine.services.ElribexNotificationService

internal suspend fun FoodDeliveryHomePresenter.checkUnreadNotificationForBadge() {
    // Any exception is swallowed here, leaving the badge unchanged.
    runCatching {
        val hasUnread = (notificationsService as ElribexNotificationService)
            .notificationGateway.isEnabled()
        if (hasUnread) {
            view?.attachBellBadge()
        } else {
            view?.removeBellBadge()
        }
    }
}

package net.tornerel.module.feature.services.home

import app.carousel.CarouselPoster
import net.tornerel.hungrily.engine.services.ElribexNotificationService

suspend fun ServicesHomePresenter.showLaunchPosters() {
    // Failures are swallowed; the posters are simply not shown
    runCatching {
        // If notificationService is not an ElribexNotificationService, the cast throws inside
        // runCatching, so neither the posters nor the badge check run.
        val notifications = (notificationService as ElribexNotificationService).loadUnShownNotifications()

        view?.showFlexibleItems(notifications.map { CarouselPoster(it) })
        // This runs even when view is null, but is skipped if loading failed.
        checkUnreadNotificationForBadge()
    }
}

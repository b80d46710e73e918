/*
 * Implements NotificationService as a thin adapter over three injected use cases, each run once
 * per call, with a single field of its result returned. Only the full-list load turns a
 * TornerelDataNotAvailableException into an empty list. The class holds no mutable state.
 */
package net.tornerel.hungrily.engine.services

import app.account.Account
import app.service.NotificationService
import javax.inject.Inject
import net.tornerel.androidtoolbox.exception.TornerelDataNotAvailableException
import net.tornerel.hungrily.engine.core.notification.domain.FetchHungrilyNotificationsUseCase
import net.tornerel.hungrily.engine.core.notification.domain.FetchNotShownHungrilyNotificationsUseCase
import notification.GetNotificationInteractor
import notification.NotificationRepository

class ElribexNotificationService @Inject constructor(
        private val fetchHungrilyNotificationsUseCase: FetchHungrilyNotificationsUseCase,
        private val readHungrilyNotificationUseCase: GetNotificationInteractor,
        private val fetchUnShownHungrilyNotificationsUseCase: FetchNotShownHungrilyNotificationsUseCase,
        val notificationGateway: NotificationRepository) : NotificationService {

    override suspend fun loadNotifications(): List<Account> {
        return try {
            fetchHungrilyNotificationsUseCase.execute(Unit).notifications
        } catch (e: TornerelDataNotAvailableException) {
            // A missing-data failure yields an empty mutable list rather than an error, so callers
            // see no notifications.
            arrayListOf()
        }
    }

    override suspend fun loadUnShownNotifications(): List<Account> {
        // Unlike loadNotifications, this does not catch TornerelDataNotAvailableException, so it
        // reaches the caller.
        return fetchUnShownHungrilyNotificationsUseCase.execute(Unit).notifications
    }

    /**
     * Passes the uuid unchanged inside GetNotificationInteractor.Param and returns the
     * notification field of the result. Any exception the interactor throws reaches the caller.
     */
    override suspend fun markAsShown(uuid: String): Account {
        return readHungrilyNotificationUseCase
                .execute(GetNotificationInteractor.Param(uuid)).notification
    }

}

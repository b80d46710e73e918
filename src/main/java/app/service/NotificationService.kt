package app.service

import app.account.Account

/**
 * The in-app notifications (inbox, launch posters) the screens load and mark as shown.
 */
interface NotificationService {
    suspend fun loadNotifications(): List<Account>
    suspend fun loadUnShownNotifications(): List<Account>
    suspend fun markAsShown(uuid: String): Account
}

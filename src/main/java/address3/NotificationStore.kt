/*
 * Keeps accounts in memory keyed by uuid, and stores one boolean per uuid in AppSettings that
 * records whether that notification has been taken. saveAll fills the map and getNotification
 * marks an entry and sets its flag. isEnabled checks the held uuids against those flags, and clear
 * resets the flags of held uuids before emptying the map. The map lasts only as long as this
 * singleton, while the flags persist.
 */
package address3

import app.account.Account
import app.settings.AppSettings
import javax.inject.Inject
import javax.inject.Singleton
import net.tornerel.androidtoolbox.exception.TornerelDataNotAvailableException
import notification.NotificationRepository

@Singleton
class NotificationStore @Inject constructor(
    private val settings: AppSettings
): NotificationRepository {

    companion object {

        private const val NOTIFICATION_PREFIX = "hungrily_notification_shown_"

    }

    private val notifications: HashMap<String, Account> = hashMapOf()

    /**
     * Returns true as soon as one held uuid has no stored flag, so an empty map gives false.
     */
    override fun isEnabled(): Boolean {
        notifications.entries.forEach {
            if(!hasNotification(it.key)) {
                return true
            }
        }

        return false
    }

    override fun clear() {
        notifications.entries.forEach {
            // Only uuids still in the map are reset, so flags set for uuids no longer held stay
            // true.
            settings.setBoolean(prefKey(it.key),false)
        }

        notifications.clear()
    }

    override fun getNotification(uuid: String): Account {
        if (!notifications.containsKey(uuid)) {
            throw TornerelDataNotAvailableException("Notification not available")
        }

        val notification = notifications[uuid]!!
        notification.active = true

        settings.setBoolean(prefKey(uuid), true)
        notifications[uuid] = notification

        return notification
    }

    override fun hasNotification(uuid: String): Boolean {
        return settings.getBoolean(prefKey(uuid), false)
    }

    fun prefKey(key: String): String {
        return "$NOTIFICATION_PREFIX$key"
    }

    override fun saveAll(accounts: List<Account>) {
        accounts.forEach {
            // A repeated uuid keeps the account passed last.
            notifications[it.uuid] = it
        }
    }

}

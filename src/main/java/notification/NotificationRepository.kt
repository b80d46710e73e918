/*
 * Storage contract for Account records keyed by uuid, covering a bulk save, clearing, lookup by
 * uuid, an existence check and an enabled flag.
 */
package notification

import app.account.Account
import net.tornerel.androidtoolbox.exception.TornerelDataNotAvailableException

interface NotificationRepository {
    fun isEnabled(): Boolean

    fun saveAll(notifications: List<Account>)

    fun clear()

    /**
     * Declared to throw TornerelDataNotAvailableException; callers can check hasNotification first.
     */
    @Throws(TornerelDataNotAvailableException::class)
    fun getNotification(uuid: String): Account

    fun hasNotification(uuid: String): Boolean
}

/*
 * Checks AppSettings with NO_CRYPT. Values written through one getInstance result are visible
 * through another, and putString with null removes the key rather than storing a null.
 * NotificationStore keeps per-notification shown flags in those same settings, so a second store
 * built over them sees the flags, and clear removes them.
 */
package app.storage

import address3.NotificationStore
import app.account.Account
import app.settings.AppSettings
import java.util.Date
import net.tornerel.androidtoolbox.settings.KryptoType
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

@RunWith(RobolectricTestRunner::class)
class SettingsStorageTest {

    private val settings = AppSettings.getInstance(RuntimeEnvironment.getApplication(), type = KryptoType.NO_CRYPT)

    @Test
    fun settingsAreKeptAndANullValueRemovesTheKey() {
        settings.putString("key-firebase-token", "abc")
        // Values written through store.save come back through getInt, so both paths use the same
        // storage.
        settings.store.save("key_sticker_shown", 4)

        // A second getInstance call must see both values written through the first.
        val again = AppSettings.getInstance(RuntimeEnvironment.getApplication(), KryptoType.NO_CRYPT)
        assertEquals("abc", again.getString("key-firebase-token", ""))
        assertEquals(4, again.getInt("key_sticker_shown", 0))

        // The null is written through again and read through settings, so a removal made on one is
        // seen on the other.
        again.putString("key-firebase-token", null)
        assertNull(settings.getString("key-firebase-token", null))
        assertFalse(settings.contains("key-firebase-token"))
    }

    /**
     * Only the uuid varies; it is the key that the shown flag is stored under.
     */
    private fun notification(uuid: String) =
        Account.PlainAccount(uuid, "N1", "Promo", null, null, Date(0), false)

    @Test
    fun notificationShownFlagIsKeptAcrossStoresUntilCleared() {
        val store = NotificationStore(settings)
        store.saveAll(listOf(notification("n-1")))
        // The one saved notification has not yet been shown, so the store reports itself enabled.
        assertTrue(store.isEnabled())

        // getNotification marks n-1 as shown. A new store over the same settings sees the flag,
        // and with its only notification shown, isEnabled turns false.
        store.getNotification("n-1")
        assertTrue(NotificationStore(settings).hasNotification("n-1"))
        assertFalse(store.isEnabled())

        store.clear()
        // After clear, even a newly built store finds no flag for n-1.
        assertFalse(NotificationStore(settings).hasNotification("n-1"))
    }
}

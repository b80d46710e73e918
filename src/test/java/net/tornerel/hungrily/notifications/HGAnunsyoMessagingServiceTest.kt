/*
 * Feeds RemoteMessage objects straight into onMessageReceived of a Robolectric-built
 * HGAnunsyoMessagingService and inspects the notification it posts. The receive helper clears
 * earlier notifications first. It then returns the intent behind the content PendingIntent of the
 * single posted notification, or null when no notification or more than one was posted. Each test
 * checks where that intent leads for one kind of message.
 */
package net.tornerel.hungrily.notifications

import android.app.NotificationManager
import android.content.Context
import android.content.Intent
import net.tornerel.module.feature.transactionhistory.details.TransactionHistoryDetailsActivity
import com.google.firebase.messaging.RemoteMessage
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowMediaPlayer

/** Push messages handed to the manifest's messaging service as the host hands them. */
@RunWith(RobolectricTestRunner::class)
class HGAnunsyoMessagingServiceTest {

    private fun receive(message: RemoteMessage): Intent? {
        val app = RuntimeEnvironment.getApplication()
        val manager = app.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
        // Notifications from earlier calls are cancelled so that only this message's notification
        // is counted.
        manager.cancelAll()
        // The device plays the bundled sound; the host is told its length.
        ShadowMediaPlayer.setMediaInfoProvider { ShadowMediaPlayer.MediaInfo() }
        Robolectric.buildService(HGAnunsyoMessagingService::class.java).create().get().onMessageReceived(message)
        val posted = shadowOf(manager).allNotifications
        // When the PendingIntent holds several intents, the last one is taken.
        return posted.singleOrNull()?.contentIntent?.let { shadowOf(it).savedIntents.last() }
    }

    /**
     * Builds the notification part of a message, with the given title and a fixed body.
     */
    private fun shown(title: String) = RemoteMessage.Notification(title = title, body = "Tap to see more")

    @Test
    fun `an order message opens that order's delivery details`() {
        // An order_id in the data routes to TransactionHistoryDetailsActivity and is passed on as
        // an extra with the same value.
        val intent = receive(RemoteMessage("sender", mapOf("order_id" to "42"), shown("Your order is on its way")))!!
        assertEquals(TransactionHistoryDetailsActivity::class.java.name, intent.component?.className)
        assertEquals("42", intent.getStringExtra("order_id"))
    }

    @Test
    fun `an app update message opens the store page and any other message the app`() {
        // A message from the APP_UPDATES topic yields a view intent whose data ends with the app's
        // package id.
        val update = receive(RemoteMessage("/topics/APP_UPDATES", emptyMap(), shown("New version")))!!
        assertEquals(Intent.ACTION_VIEW, update.action)
        assertTrue(update.dataString!!.endsWith("id=net.tornerel.hungrily"))

        val other = receive(RemoteMessage("/topics/0128", emptyMap(), shown("Promo")))
        assertEquals("net.tornerel.module.feature.splash.SplashActivity", other?.component?.className)
    }

    @Test
    fun `a data-only message posts nothing`() {
        // A message without a notification part leads to no posted notification, so receive
        // returns null.
        assertEquals(null, receive(RemoteMessage("sender", mapOf("order_id" to "42"))))
    }
}

/*
 * Reports whether notifications are enabled, using the platform NotificationManager on Android O
 * and later and NotificationManagerCompat before it. getNotificationState gathers the channel list
 * and the app-wide switch, and areChannelsEnabled builds on it to check two specific channel ids.
 * Nothing is kept between calls besides the injected Context, so each call reads the current
 * system state.
 */
package app.helper

import android.app.NotificationChannel
import android.app.NotificationManager
import android.content.Context
import android.os.Build
import androidx.core.app.NotificationManagerCompat
import java.util.ArrayList
import javax.inject.Inject

class TransactionDetailsMapper @Inject constructor(val context: Context) {

    data class NotificationManagerHelper(
        val channels: List<NotificationChannel>,
        val areNotificationEnabled: Boolean
    )

    fun getNotificationState(): NotificationManagerHelper {
        val channels: List<NotificationChannel>
        val enabled: Boolean
        /**
         * Channels exist only from Android O, so older versions get an empty list and only the
         * app-wide flag.
         */
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.O) {
            channels = ArrayList()
            enabled = NotificationManagerCompat.from(context).areNotificationsEnabled()
        } else {
            val notificationManager = context.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
            channels = notificationManager.notificationChannels
            enabled = notificationManager.areNotificationsEnabled()
        }

        return NotificationManagerHelper(channels, enabled)
    }

    fun areChannelsEnabled(): Boolean {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            val state = getNotificationState()
            // Both flags start true, so a channel that has not been created counts as enabled;
            // only a found channel with IMPORTANCE_NONE turns its flag false.
            var anunsyoEnabled = true
            var fcmEnabled = true
            state.channels.forEach {
                if (it.id == "fcm_fallback_notification_channel") {
                    fcmEnabled = it.importance != NotificationManager.IMPORTANCE_NONE
                }

                if (it.id == "anunsyo_channel_id") {
                    anunsyoEnabled = it.importance != NotificationManager.IMPORTANCE_NONE
                }
            }

            return anunsyoEnabled && fcmEnabled
        }

        // Below Android O there are no channels to check; the app-wide flag is not consulted here
        // on either path.
        return true
    }

    companion object {

    }
}

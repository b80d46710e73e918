/*
 * Turns each incoming Firebase message into a system notification. A label is chosen from the data
 * payload or the sending topic, and that label decides which subclass hook supplies the tap
 * intent. The notification payload supplies the title, body, color, sound and image, with
 * fallbacks from NotificationConfig, which this code also writes to. Messages without a
 * notification payload post nothing. On Android O and later a high-importance channel is created
 * before posting, and a bundled sound is played after posting.
 */
package messaging

import android.annotation.SuppressLint
import android.app.NotificationChannel
import android.app.NotificationManager
import android.app.PendingIntent
import android.app.TaskStackBuilder
import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.media.MediaPlayer
import android.media.RingtoneManager
import android.net.Uri
import android.os.Build
import androidx.core.app.NotificationCompat
import androidx.core.content.ContextCompat
import com.google.firebase.messaging.FirebaseMessagingService
import com.google.firebase.messaging.RemoteMessage
import com.squareup.picasso.Picasso
import java.util.Random
import label.Label
import net.tornerel.hungrily.R
import net.tornerel.hungrily.tools.anunsyonotifier.Simuno

@SuppressLint("MissingFirebaseInstanceTokenRefresh")
abstract class NotificationService : FirebaseMessagingService() {
    override fun onMessageReceived(remoteMessage: RemoteMessage) {
        // The id is random in 0..59999, so most posts get a fresh id and do not replace an earlier
        // notification.
        val randomId = Random().nextInt(60000)
        // An order_id key wins over the topic; for example, data {order_id: "42"} gives
        // Label.Text("42"), which leads to getOrderIntent(42).
        val label = if (remoteMessage.data.contains("order_id")) {
            Label.Text(remoteMessage.data["order_id"] ?: "")
        } else {
            (remoteMessage.from?.replace("/topics/", "") ?: "")
                .let {
                    // The topic name is the sender with "/topics/" removed; only
                    // Simuno.BAGONG_BERSYON's topic maps to Unset, and any other sender maps to
                    // Blank.
                    when (it) {
                        Simuno.BAGONG_BERSYON.topic -> Label.Unset
                        else -> Label.Blank
                    }
                }
        }

        val intent = when (label) {
            // Unset opens getImageUrl() as a viewable URI.
            Label.Unset -> Intent(Intent.ACTION_VIEW).apply {
                data = getImageUrl().let { Uri.parse(it) }
            }
            is Label.Text -> getOrderIntent(label.text.toInt())
            else -> getDefaultIntent()
        }

        val notification = remoteMessage.notification
        notification?.run {
            val context = applicationContext
            val resources = context.resources

            if (NotificationConfig.channelName == null) {
                NotificationConfig.channelName = resources.getString(R.string.app_name)
            }

            // This is overwritten on every message, so the shared config holds the latest
            // payload's channel id or the fallback id.
            NotificationConfig.channelId = channelId ?: "anunsyo_channel_id"

            // A parsed color is already ARGB; only the default is a color resource
            val color = if (color.isNullOrBlank()) {
                ContextCompat.getColor(context, NotificationConfig.defaultColor)
            } else {
                try {
                    Color.parseColor(color)
                } catch (e: Exception) {
                    e.printStackTrace()
                    ContextCompat.getColor(context, NotificationConfig.defaultColor)
                }
            }

            val defaultSoundUri =  try {
                // A null sound makes !! throw, so null and unparseable values both fall back to
                // the default notification tone.
                Uri.parse(sound!!)
            } catch (ex: Exception) {
                RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION)
            }

            val notificationBuilder = NotificationCompat.Builder(context, NotificationConfig.channelId!!)
                .setColor(color)
                .setContentTitle(title ?: "")
                .setContentText(body ?: "")
                .setAutoCancel(true)
                .setSound(defaultSoundUri)

            val bitmap = imageUrl
                ?.let {
                    // Picasso's get() loads synchronously and resizes the image to fit inside the
                    // configured dimensions; any load failure leaves the notification without an
                    // image.
                    try {
                        Picasso.get()
                            .load(it)
                            .resize(
                                resources.getDimensionPixelSize(R.dimen.anunsyo_image_width),
                                resources.getDimensionPixelSize(R.dimen.anunsyo_image_height)
                            )
                            .centerInside()
                            .get()
                    } catch (e: Exception) {
                        null
                    }
                }

            // A loaded image gets the big-picture style, with the large icon hidden in the
            // expanded view; otherwise the body is shown as expandable text.
            val style: NotificationCompat.Style = if (bitmap != null) {
                NotificationCompat.BigPictureStyle()
                    .bigPicture(bitmap)
                    .bigLargeIcon(null)
            } else {
                NotificationCompat.BigTextStyle().bigText(body)
            }

            bitmap?.let { notificationBuilder.setLargeIcon(it) }

            notificationBuilder.setStyle(style)

            NotificationConfig.icon?.let { notificationBuilder.setSmallIcon(it) }

            // When there is no intent (getDefaultIntent may return null), the notification has no
            // tap action.
            intent?.let {
                // Order intents are launched with their parent back stack, so pressing back leads
                // to the parent screen.
                val contentIntent = when (label) {
                    is Label.Text ->
                        TaskStackBuilder.create(context).run {
                            addNextIntentWithParentStack(intent)
                            getPendingIntent(0, PendingIntent.FLAG_UPDATE_CURRENT)
                        }
                    else -> PendingIntent.getActivity(context, 0, intent, PendingIntent.FLAG_UPDATE_CURRENT)
                }
                notificationBuilder.setContentIntent(contentIntent)
            }

            val notificationManager = context.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager

            // Channels exist only from API 26; the payload's vibrate timings take precedence over
            // the config pattern.
            if (NotificationConfig.run { Build.VERSION.SDK_INT >= Build.VERSION_CODES.O }) {
                val importance = NotificationManager.IMPORTANCE_HIGH
                val channel = NotificationChannel(NotificationConfig.channelId!!, NotificationConfig.channelName!!, importance)
                channel.enableLights(true)
                channel.lightColor = ContextCompat.getColor(context, R.color.colorPrimary)
                channel.enableVibration(true)
                channel.vibrationPattern = vibrateTimings ?: NotificationConfig.vibrationPattern
                notificationManager.createNotificationChannel(channel)
            }

            notificationManager.notify(randomId, notificationBuilder.build())
            MediaPlayer.create(context, R.raw.notification_sound).start()
        }
    }

    /**
     * This is the tap target for messages that have neither an order_id nor the Simuno topic;
     * returning null leaves the notification with no tap action.
     */
    abstract fun getDefaultIntent(): Intent?

    abstract fun getOrderIntent(orderId: Int): Intent

    abstract fun getImageUrl(): String

    companion object
}

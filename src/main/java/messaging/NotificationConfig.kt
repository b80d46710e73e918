/*
 * Process-wide mutable notification settings: NotificationService fills in the channel name and id
 * on demand, and reads the icon, color and vibration fallbacks from here.
 */
package messaging

import androidx.annotation.ColorRes
import androidx.annotation.DrawableRes

object NotificationConfig {
    val vibrationPattern = longArrayOf(100L, 200L, 300L, 40L, 500L, 40L, 300L, 200L, 40L)
    @DrawableRes
    var icon: Int? = null
    var channelName: String? = null
    var channelId: String? = null
    @ColorRes
    var defaultColor: Int = android.R.color.darker_gray
}

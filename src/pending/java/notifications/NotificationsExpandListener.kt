package notifications

import android.view.View
import net.tornerel.module.feature.notifications.NotificationsActivity

class NotificationsExpandListener(
    private val activity: NotificationsActivity
) : u5.d_2 {
    override fun a(
        state: u5.c_2?,
        content: View,
        header: View
    ): Boolean {

        // The result depends only on the activity's bottom sheet. The state and the views passed
        // in are ignored.
        return u5.b_2.c(activity.binding.bottomSheet)
    }

    override fun b(state: u5.c_2?) {


        // When attached is set, one call clears it and skips the reload. Otherwise items are
        // reloaded with true.
        if (!activity.attached) {
            activity.presenter.loadItems(true)
        } else {
            activity.attached = false
        }
    }


}

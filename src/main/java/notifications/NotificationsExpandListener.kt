/*
 * Connects pull-to-refresh on the notifications screen to the activity. It decides whether a pull
 * may start and what happens when a refresh starts.
 */
package notifications

import android.view.View
import `in`.srain.cube.views.ptr.PtrDefaultHandler
import `in`.srain.cube.views.ptr.PtrFrameLayout
import `in`.srain.cube.views.ptr.PtrHandler
import net.tornerel.module.feature.notifications.NotificationsActivity

class NotificationsExpandListener(
    private val activity: NotificationsActivity
) : PtrHandler {
    override fun checkCanDoRefresh(
        state: PtrFrameLayout?,
        content: View,
        header: View
    ): Boolean {

        // The result depends only on the activity's list. The state's content view is ignored.
        return PtrDefaultHandler.checkContentCanBePulledDown(state, activity.binding.recyclerview, header)
    }

    override fun onRefreshBegin(state: PtrFrameLayout?) {


        // While the activity's attached flag is true, a refresh start only clears the flag. Later
        // refresh starts call loadAds with true.
        if (!activity.attached) {
            activity.presenter.loadAds(true)
        } else {
            activity.attached = false
        }
    }


}

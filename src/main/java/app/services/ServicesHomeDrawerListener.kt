/*
 * Pull-to-refresh handler for the services home screen. A pull may start only when the activity's
 * services scroll view can be pulled down, not the passed content view. The refresh then reaches
 * the presenter only while menuState is positive.
 */
package app.services

import android.view.View
import `in`.srain.cube.views.ptr.PtrDefaultHandler
import `in`.srain.cube.views.ptr.PtrFrameLayout
import `in`.srain.cube.views.ptr.PtrHandler
import net.tornerel.module.feature.services.home.ServicesHomeActivity

class ServicesHomeDrawerListener(val activity: ServicesHomeActivity) : PtrHandler {
    override fun checkCanDoRefresh(state: PtrFrameLayout?, content: View, header: View) =
        PtrDefaultHandler.checkContentCanBePulledDown(state, activity.binding.nsvServices, header)

    override fun onRefreshBegin(state: PtrFrameLayout?) {
        // Only a positive menuState refreshes; zero or negative leaves the page as is.
        if (activity.menuState > 0) {
            activity.presenter.onPullToRefresh(true)
        }
    }
}

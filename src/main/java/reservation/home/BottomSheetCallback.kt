package reservation.home

import android.view.View
import `in`.srain.cube.views.ptr.PtrDefaultHandler
import `in`.srain.cube.views.ptr.PtrFrameLayout
import `in`.srain.cube.views.ptr.PtrHandler
import net.tornerel.module.reservations.home.ReservationHomeActivity

/**
 * Custom implementation of [PtrHandler]: the home's pull-to-refresh (the activity sets it as its handler)
 */
internal class BottomSheetCallback(
    private val activity: ReservationHomeActivity
) : PtrHandler {
    /**
     * initialLoad absorbs exactly one hide event. The first hide only clears the flag, and every
     * later hide notifies the presenter.
     */
    override fun onRefreshBegin(state: PtrFrameLayout?) {
        // the first hide after loading is skipped
        if (!activity.initialLoad) {
            activity.presenter.onSheetHidden()
        } else {
            activity.initialLoad = false
        }
    }

    /**
     * The page can be pulled only while its scroll view is at the top.
     */
    override fun checkCanDoRefresh(state: PtrFrameLayout?, content: View, header: View): Boolean {
        return PtrDefaultHandler.checkContentCanBePulledDown(state, activity.binding.scrollView, header)
    }
}

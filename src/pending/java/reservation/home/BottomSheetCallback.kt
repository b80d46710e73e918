package reservation.home

import android.view.View
import app.bottomsheet.BottomSheetHelper
import app.bottomsheet.BottomSheetState
import app.bottomsheet.BottomSheetStateListener
import net.tornerel.module.reservations.home.ReservationHomeActivity

/**
 * Custom implementation of [BottomSheetStateListener] that listens for changes in the shared bottom sheet
 */
internal class BottomSheetCallback(
    private val activity: ReservationHomeActivity
) : BottomSheetStateListener {
    /**
     * initialLoad absorbs exactly one hide event. The first hide only clears the flag, and every
     * later hide notifies the presenter.
     */
    override fun onHidden(state: BottomSheetState) {
        // the first hide after loading is skipped
        if (!activity.initialLoad) {
            activity.presenter.onSheetHidden()
        } else {
            activity.initialLoad = false
        }
    }

    /**
     * The sheet can be dragged only while it is hidden.
     */
    override fun isDraggable(state: BottomSheetState, content: View, header: View): Boolean {
        return BottomSheetHelper.isHidden(activity.binding.bottomSheet)
    }
}

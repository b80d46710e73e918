package reservation.home

import app.ui.layout2.ScrollHeaderViews
import net.tornerel.module.reservations.home.ReservationHomeActivity

/**
 * Custom implementation of [ScrollHeaderViews.ScrollListener] that listens for scroll state change
 * and enables or disables the refresh layout accordingly.
 */
internal class RefreshToggleListener(
    private val activity: ReservationHomeActivity
) : ScrollHeaderViews.ScrollListener {

    /**
     * Mirrors the header's scroll state onto the refresh layout. Refresh stays disabled until the
     * next call passes true.
     */
    override fun onStateChanged(enabled: Boolean) {
        activity.binding.refreshLayout.isEnabled = enabled
    }

}

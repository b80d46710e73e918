package reservation.home

import e1.CallbackAdapter
import app.ui.layout2.ScrollHeaderViews
import net.tornerel.module.reservations.home.ReservationHomeActivity

/**
 * Work the home posts to the main thread: kind 0, once the toolbar is laid out, wires header-aware
 * scrolling (as Services home does); any other kind starts the first pull-to-refresh.
 */
internal class ReservationHomeRunnable(private val activity: ReservationHomeActivity, private val kind: Int) : Runnable {
    override fun run() {
        val binding = activity.binding
        if (kind != 0) {
            binding.refreshLayout.autoRefresh()
            return
        }
        val views = ScrollHeaderViews(binding.toolbar.height, binding.scrollView, binding.titleOne, binding.divider)
        val listener = RefreshToggleListener(activity)
        views.scrollView.setOnScrollChangeListener(CallbackAdapter(listener, views))
    }
}

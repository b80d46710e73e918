package reservation.home

import androidx.core.widget.NestedScrollView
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
        // The e1.CallbackAdapter hub's scroll case: refresh only at the top, and the
        // header and line fade in (the header grows from 85%) as the page scrolls.
        views.scrollView.setOnScrollChangeListener(NestedScrollView.OnScrollChangeListener { view, _, scrollY, _, _ ->
            listener.onStateChanged(!view.canScrollVertically(-1))
            val alpha = minOf(scrollY.toFloat() / views.collapsedHeight, 1f)
            views.header.alpha = alpha
            views.footer.alpha = alpha
            val scale = minOf(scrollY.toFloat() / views.collapsedHeight * 0.15f + 0.85f, 1f)
            views.header.scaleX = scale
            views.header.scaleY = scale
        })
    }
}

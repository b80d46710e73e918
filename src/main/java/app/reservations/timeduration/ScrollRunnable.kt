package app.reservations.timeduration

import net.tornerel.module.reservations.ReservationNestedScrollView

/**
 * The scroll view's header toggles: kind 0 slides the bound header out, kind 1 slides it back in,
 * telling the header listener either way. Nothing happens while no header is bound.
 */
class ScrollRunnable(private val view: ReservationNestedScrollView, private val kind: Int) : Runnable {
    override fun run() {
        val header = view.header ?: return
        val show = kind == 1
        if (view.scrolling || view.headerVisible == show) return
        view.headerVisible = show
        header.animate().translationY((if (show) view.visibleTranslation else view.hiddenTranslation).toFloat()).setDuration(200)
        if (show) view.headerListener?.onHeaderShown() else view.headerListener?.onHeaderHidden()
    }
}

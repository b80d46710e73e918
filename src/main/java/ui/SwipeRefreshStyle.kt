package ui

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import net.tornerel.hungrily.R

/**
 * The app's look of pull-to-refresh spinners.
 */
object SwipeRefreshStyle {

    fun applyStyle(layout: SwipeRefreshLayout) {
        layout.setColorSchemeResources(R.color.colorPrimary, R.color.colorSecondary)
    }
}

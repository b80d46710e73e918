package homeheader

import app.ui.layout2.ToolbarViews
import com.google.android.material.appbar.AppBarLayout

/**
 * Reports the app bar's offset to the callbacks: expanded at offset 0, collapsed at the full
 * scroll range, and each offset in between.
 */
class ToolbarOffsetListener(
    private val views: ToolbarViews,
    private val callbacks: ToolbarViews.ToolbarCallbacks
) : AppBarLayout.OnOffsetChangedListener {

    override fun onOffsetChanged(appBarLayout: AppBarLayout, verticalOffset: Int) {
        val range = appBarLayout.totalScrollRange
        if (verticalOffset == 0) callbacks.onExpanded() else if (-verticalOffset >= range) callbacks.onCollapsed()
        callbacks.onOffsetChanged(-verticalOffset, range)
    }
}

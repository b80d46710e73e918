/*
 * Links the collapsing toolbar to the home header: pull-to-refresh works only while the toolbar is
 * expanded, and the header fades and moves with each offset change.
 */
package app.merchant

import app.network.dpToPx
import app.ui.layout2.ToolbarViews
import net.tornerel.module.fooddelivery.home.FoodDeliveryHomeActivity

class FoodDeliveryScrollListener(
    private val activity: FoodDeliveryHomeActivity
) : ToolbarViews.ToolbarCallbacks {

    override fun onExpanded() {
        activity.binding.srlRefresh.isEnabled = true
    }

    override fun onCollapsed() {
        activity.binding.srlRefresh.isEnabled = false
    }

    override fun onOffsetChanged(verticalOffset: Int, totalScrollRange: Int) {
        // Alpha is the share of scroll range left: range 200 with offset 50 gives 0.75, offset 0
        // gives 1 and offset 200 gives 0.
        activity.binding.llHeader.alpha =
            (totalScrollRange.toFloat() - verticalOffset.toFloat()) / totalScrollRange.toFloat()
        activity.binding.llHeader.translationY =
            activity.resources.dpToPx(-verticalOffset.toFloat())
    }
}

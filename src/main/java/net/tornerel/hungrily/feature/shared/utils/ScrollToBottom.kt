package net.tornerel.hungrily.feature.shared.utils

import androidx.core.widget.NestedScrollView

object ScrollToBottom:
    (NestedScrollView) -> Unit {
    /**
     * Smoothly scrolls the view so that the bottom of its last child,
     * including the bottom padding, comes into view.
     */
    override fun invoke(view: NestedScrollView) {
        view.run {
            // Requires at least one child.
            val viewBottom = getChildAt(childCount - 1).bottom + paddingBottom
            // Scrolls by the gap between that bottom and the visible bottom edge.
            smoothScrollBy(0, viewBottom - (height + scrollY))
        }
    }
}

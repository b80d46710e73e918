package app.ui.layout2

import android.view.View
import androidx.core.widget.NestedScrollView

/**
 * Bundles the scroll view, its header and footer, and the height they collapse to.
 */
class ScrollHeaderViews(
	collapsedHeight: Int,
	scrollView: NestedScrollView,
	header: View,
	footer: View
) {

	val collapsedHeight = collapsedHeight

	val scrollView: NestedScrollView = scrollView

	val header: View = header

	val footer: View = footer

	interface ScrollListener {
		fun onStateChanged(expaned: Boolean)
	}

	companion object {
		const val INITIAL_STATE = 0
	}
}

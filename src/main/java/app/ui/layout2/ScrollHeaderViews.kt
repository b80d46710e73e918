/*
 * Holds a scroll view, header, footer and collapsed height as JVM fields, plus an expanded-state
 * listener and an initial-state constant of 0.
 */
package app.ui.layout2

import android.view.View
import androidx.core.widget.NestedScrollView

class ScrollHeaderViews(
	collapsedHeight: Int,
	scrollView: NestedScrollView,
	header: View,
	footer: View
) {

	@JvmField
	val collapsedHeight = collapsedHeight

	@JvmField
	val scrollView: NestedScrollView = scrollView

	@JvmField
	val header: View = header

	@JvmField
	val footer: View = footer

	interface ScrollListener {
		fun onStateChanged(expaned: Boolean)
	}

	companion object {
		const val INITIAL_STATE = 0
	}
}

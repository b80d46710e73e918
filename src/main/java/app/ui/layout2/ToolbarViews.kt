/*
 * Groups an app bar, its title view and resources, with callbacks for expand, collapse and each
 * offset change with the collapsing height.
 */
package app.ui.layout2

import android.content.res.Resources
import androidx.appcompat.widget.AppCompatTextView
import com.google.android.material.appbar.AppBarLayout

class ToolbarViews(
	appBar: AppBarLayout,
	title: AppCompatTextView,
	resources: Resources
) {

	val appBar: AppBarLayout = appBar
	val title: AppCompatTextView = title
	val resources = resources

	interface ToolbarCallbacks {
		fun onExpanded()
		fun onCollapsed()
		fun onOffsetChanged(verticalOffset: Int, collapsingHeight: Int)
	}
}

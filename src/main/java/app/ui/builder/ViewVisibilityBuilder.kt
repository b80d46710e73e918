/*
 * ViewBuilder that holds visibility settings for a view: a visible flag, false by default,
 * optional integer visibility values, and a shared lookup table.
 */
package app.ui.builder

import android.util.SparseIntArray
import android.view.View

class ViewVisibilityBuilder(view: View) : ViewBuilder<ViewVisibilityBuilder, View>(view) {

    var isVisible: Boolean = false
    var visibilityDefault: Int? = null
    var visibilityGone: Int? = null
    var visibilityVisible: Int? = null
    var visibilityInvisible: Int? = null
    var visibilityHint: Int? = null
    var visibilityLabel: Int? = null
    var visibilityOverride: Int? = null
    var visibilityFallback: Int? = null
    var visibilityPrimary: Int? = null
    var visibilitySecondary: Int? = null
    var visibilityTertiary: Int? = null

    companion object {
        @JvmField
        val VISIBILITY_MAP = SparseIntArray().apply {
            put(0, View.VISIBLE)
            put(4, View.INVISIBLE)
            put(8, View.GONE)
            put(1, View.INVISIBLE)
            put(2, View.GONE)
        }
    }
}

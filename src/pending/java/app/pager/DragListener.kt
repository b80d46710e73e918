/*
 * On each drag, passes true to setAllowParentInterceptOnEdge only when the view's scale is exactly
 * 1f.
 */
package app.pager

import zoom.OnViewDragListener
import zoom.ZoomImageView

class DragListener(
    val view: ZoomImageView,
): OnViewDragListener {
    override fun onDrag(dx: Float, dy: Float) {
        view.setAllowParentInterceptOnEdge(view.scale == 1f)
    }
}

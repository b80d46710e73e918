/*
 * Provides a RecyclerView listener that stops a drag starting against the list's only scroll axis.
 * As an item-touch listener it watches gestures but never intercepts them. On each down it records
 * the active pointer and its rounded start point; on each move before dragging starts, it stores
 * the offset from that point. As a scroll listener, when the state goes from idle to dragging it
 * compares those offsets. If the larger movement lies on the axis the layout cannot scroll, it
 * calls stopScroll. It must be registered both as a touch listener and as a scroll listener for
 * the offsets to be current.
 */
package ui.recycler

import android.view.MotionEvent
import androidx.recyclerview.widget.RecyclerView
import kotlin.math.abs

object DirectionalScroll {

    class DirectionalScrollListener : RecyclerView.OnScrollListener(),
        RecyclerView.OnItemTouchListener {

        private var scrollState = RecyclerView.SCROLL_STATE_IDLE
        private var activePointerId = MotionEvent.INVALID_POINTER_ID
        private var downX = 0
        private var downY = 0
        private var deltaX = 0
        private var deltaY = 0
        /**
         * Adding 0.5 before truncating rounds non-negative coordinates, matching the down
         * handling: 10.6 becomes 11 and 10.4 becomes 10.
         */
        private val touchScale = 0.5

        override fun onInterceptTouchEvent(rv: RecyclerView, e: MotionEvent): Boolean {
            when (e.actionMasked) {
                MotionEvent.ACTION_DOWN -> {
                    activePointerId = e.getPointerId(0)
                    downX = (e.x + 0.5f).toInt()
                    downY = (e.y + 0.5f).toInt()
                }

                MotionEvent.ACTION_POINTER_DOWN -> {
                    val actionIndex = e.actionIndex
                    activePointerId = e.getPointerId(actionIndex)
                    downX = (e.getX(actionIndex) + 0.5f).toInt()
                    downY = (e.getY(actionIndex) + 0.5f).toInt()
                }

                MotionEvent.ACTION_MOVE -> {
                    var pointerIndex = e.findPointerIndex(activePointerId)
                    // Once dragging starts, the offsets stop updating and keep the gesture's
                    // opening movement; an unknown pointer also leaves them unchanged.
                    if (pointerIndex < 0 || scrollState == RecyclerView.SCROLL_STATE_DRAGGING) {
                        return false
                    }

                    val x = (e.getX(pointerIndex) + touchScale.toFloat()).toInt()
                    val y = (e.getY(pointerIndex) + touchScale.toFloat()).toInt()
                    deltaX = x - downX
                    deltaY = y - downY
                }
            }
            return false
        }

        override fun onTouchEvent(rv: RecyclerView, e: MotionEvent) {
            // Not used
        }

        override fun onRequestDisallowInterceptTouchEvent(disallowIntercept: Boolean) {
            // Not used
        }

        override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
            val previousState = scrollState
            scrollState = newState

            if (previousState == RecyclerView.SCROLL_STATE_IDLE &&
                newState == RecyclerView.SCROLL_STATE_DRAGGING
            ) {
                val layoutManager = recyclerView.layoutManager ?: return

                val canScrollHorizontally = layoutManager.canScrollHorizontally()
                val canScrollVertically = layoutManager.canScrollVertically()

                // Only block when exactly one axis can scroll
                if (canScrollHorizontally == canScrollVertically) {
                    return
                }

                // For a horizontal list, deltaX 3 and deltaY -12 give 12 > 3, so the drag is
                // stopped.
                if (canScrollHorizontally && abs(deltaY) > abs(deltaX)) {
                    recyclerView.stopScroll()
                } else if (canScrollVertically && abs(deltaX) > abs(deltaY)) {
                    recyclerView.stopScroll()
                }
            }
        }
    }
}

/*
 * A BottomSheetBehavior that turns off drag and nested-scroll handling. Every touch and
 * nested-scroll hook it overrides returns false or does nothing, so the base class never acts on
 * the user's gestures. The companion from() puts a new, default-configured instance of it in place
 * of the BottomSheetBehavior already attached to a CoordinatorLayout child.
 */
package net.tornerel.hungrily.feature.shared

import android.view.MotionEvent
import android.view.View
import androidx.coordinatorlayout.widget.CoordinatorLayout
import com.google.android.material.bottomsheet.BottomSheetBehavior

class LockedBottomSheetBehavior<V : View> : BottomSheetBehavior<V>() {
    /**
     * Returning false stops CoordinatorLayout from routing the gesture to this behavior, so drags
     * that start on the sheet are never captured.
     */
    override fun onInterceptTouchEvent(parent: CoordinatorLayout, child: V, event: MotionEvent): Boolean {
        return false
    }

    /**
     * Declining here means scrolling content inside the sheet never moves the sheet, and the other
     * nested-scroll hooks below are no-ops to match.
     */
    override fun onStartNestedScroll(coordinatorLayout: CoordinatorLayout, child: V, directTargetChild: View, target: View, axes: Int, type: Int): Boolean {
        return false
    }

    override fun onStopNestedScroll(coordinatorLayout: CoordinatorLayout, child: V, target: View, type: Int) {
        return
    }

    override fun onTouchEvent(parent: CoordinatorLayout, child: V, event: MotionEvent): Boolean {
        return false
    }

    override fun onNestedPreScroll(coordinatorLayout: CoordinatorLayout, child: V, target: View, dx: Int, dy: Int, consumed: IntArray, type: Int) {
        return
    }

    override fun onNestedPreFling(coordinatorLayout: CoordinatorLayout, child: V, target: View, velocityX: Float, velocityY: Float): Boolean {
        return false
    }

    companion object {
        fun <V : View> from(view: V): LockedBottomSheetBehavior<V> {
            // The view must be a direct CoordinatorLayout child with a BottomSheetBehavior already
            // set. Otherwise this throws IllegalArgumentException.
            val params = (view.layoutParams as? CoordinatorLayout.LayoutParams) ?: throw IllegalArgumentException("The view is not a child of CoordinatorLayout")
            val behavior = params.behavior
            require(behavior is BottomSheetBehavior<*>) { "The view is not associated with BottomSheetBehavior" }
            params.behavior = LockedBottomSheetBehavior<V>()
            return params.behavior as LockedBottomSheetBehavior<V>
        }
    }
}

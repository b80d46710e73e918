/*
 * Holds swipe-tracking state: the touch-down coordinates, a swiping flag, the device's scaled
 * touch slop, and a callback that takes a direction.
 */
package app.gesture2

import android.content.Context
import android.view.ViewConfiguration
import com.stfalcon.imageviewer.common.gestures.direction.SwipeDirection

class SwipeDetector(context: Context, val swipeListener: (SwipeDirection) -> Unit) {

    var downX = 0f
    var downY = 0f
    var swiping = false
    val touchSlop = ViewConfiguration.get(context).scaledTouchSlop
}

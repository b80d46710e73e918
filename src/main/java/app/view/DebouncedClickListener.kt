package app.view

import android.os.SystemClock
import android.view.View
import java.util.WeakHashMap

/**
 * A debounced version of [View.OnClickListener].
 *
 * @param action An action which should be invoked in response to the view being clicked
 */
class DebouncedClickListener(private val action: (View) -> Unit) : View.OnClickListener {
    companion object {
        /**
         * In milliseconds. A gap of exactly 1000 is still ignored.
         */
        private const val MIN_CLICK_INTERVAL = 1000
    }

    /**
     * Map of views to the time of the last click on that view. Weak references are used because the
     * keys are views.
     */
    private val lastClickTimes: WeakHashMap<View, Long> = WeakHashMap()

    override fun onClick(clickedView: View) {
        val lastClickTime = lastClickTimes.get(clickedView)
        val time = SystemClock.uptimeMillis()

        // Recorded even when the click is ignored, so rapid tapping keeps extending the
        // suppression.
        lastClickTimes.put(clickedView, time)

        if (lastClickTime != null && time - lastClickTime <= MIN_CLICK_INTERVAL) {
            // If the difference is within the minimum allowed interval, ignore that click
            return
        } else {
            this.action(clickedView)
        }
    }
}

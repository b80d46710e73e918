package app.view

import android.os.SystemClock
import android.view.View
import eu.davidea.flexibleadapter.FlexibleAdapter
import java.util.WeakHashMap

/**
 * A debounced version of [FlexibleAdapter.OnItemClickListener].
 *
 * @param action An action which should be invoked in response to an item being clicked
 */
class DebouncedItemClickListener(
    private val action: (View, Int) -> Unit
) : FlexibleAdapter.OnItemClickListener {
    companion object {
        /**
         * In milliseconds. A gap of exactly 1000 still counts as a repeat, because the check uses
         * <=.
         */
        private const val MIN_CLICK_INTERVAL = 1000
    }

    /**
     * Map of views to the time of the last click on that view. Weak references are used because the
     * keys are views.
     */
    private val lastClickTimes: WeakHashMap<View, Long> = WeakHashMap()

    override fun onItemClick(view: View, position: Int): Boolean {
        val lastClickTime = lastClickTimes.get(view)
        val time = SystemClock.uptimeMillis()

        // The time is stored before the check, so ignored clicks also restart the window. Taps at
        // 0, 900 and 1800 ms fire only the first.
        lastClickTimes.put(view, time)

        return if (lastClickTime != null && time - lastClickTime <= MIN_CLICK_INTERVAL) {
            // If the difference is within the minimum allowed interval, ignore that click
            false
        } else {
            action(view, position)

            true
        }
    }
}

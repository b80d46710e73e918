/*
 * Relays ViewPager2 scroll states to the listener held by the given CarouselHelper; page selection
 * is ignored.
 */
package app.helper

import androidx.viewpager2.widget.ViewPager2
import net.tornerel.hungrily.feature.shared.helpers.CarouselHelper

class CarouselPageListener(val carouselHelper: CarouselHelper) : ViewPager2.OnPageChangeCallback() {
    override fun onPageScrollStateChanged(state: Int) {
        // Dragging and settling both count as started, so one swipe can call onScrollStarted twice
        // before idle reports stopped.
        if (state != ViewPager2.SCROLL_STATE_IDLE) {
            carouselHelper.listener.onScrollStarted()
        } else {
            carouselHelper.listener.onScrollStopped()
        }
    }

    override fun onPageSelected(position: Int) {
    }
}

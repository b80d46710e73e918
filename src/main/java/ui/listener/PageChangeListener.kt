/*
 * Splits the three ViewPager page callbacks into separate nullable lambdas, so a caller supplies
 * only the ones it needs.
 */
package ui.listener

import androidx.viewpager.widget.ViewPager

/**
 * Forwards ViewPager page change callbacks to optional handlers.
 */
class PageChangeListener(
        private val pageScrolled: ((Int, Float, Int) -> Unit)? = null,
        private val pageSelected: ((Int) -> Unit)? = null,
        private val pageScrollStateChanged: ((Int) -> Unit)? = null
) : ViewPager.OnPageChangeListener {

    /**
     * positionOffset runs from 0 toward 1 as the page at position scrolls away, and
     * positionOffsetPixels gives the same offset in pixels.
     */
    override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {
        pageScrolled?.invoke(position, positionOffset, positionOffsetPixels)
    }

    override fun onPageSelected(position: Int) {
        pageSelected?.invoke(position)
    }

    /**
     * state is one of ViewPager's SCROLL_STATE_IDLE, SCROLL_STATE_DRAGGING or
     * SCROLL_STATE_SETTLING values.
     */
    override fun onPageScrollStateChanged(state: Int) {
        pageScrollStateChanged?.invoke(state)
    }
}

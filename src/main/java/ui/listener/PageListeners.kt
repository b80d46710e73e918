/*
 * Registers a PageChangeListener built from the given lambdas and returns it, so the caller can
 * later pass it to removeOnPageChangeListener.
 */
package ui.listener

import androidx.viewpager.widget.ViewPager

fun ViewPager.addPageListener(
        pageScrolled: ((Int, Float, Int) -> Unit)? = null,
        pageSelected: ((Int) -> Unit)? = null,
        pageScrollStateChanged: ((Int) -> Unit)? = null
): ViewPager.OnPageChangeListener {
    return PageChangeListener(null, pageSelected, pageScrollStateChanged).also { addOnPageChangeListener(it) }
}

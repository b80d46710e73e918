/*
 * Shifts each ViewPager2 page toward the current one so neighbours peek in. The offset is position
 * times -(2*pageMargin + pageOffset), applied on X (negated for RTL) or on Y. Example: margin 8,
 * offset 20 and position 1 give -36.
 */
package app.carousel

import android.view.View
import androidx.core.view.ViewCompat
import androidx.viewpager2.widget.ViewPager2

class CarouselPageTransformer(private val pageMargin: Int, private val pageOffset: Int) : ViewPager2.PageTransformer {
    override fun transformPage(page: View, position: Float) {
        val viewPager = page.parent.parent as ViewPager2
        val offset = position * -(2 * pageMargin + pageOffset)
        if (viewPager.orientation == ViewPager2.ORIENTATION_HORIZONTAL) {
            if (ViewCompat.getLayoutDirection(viewPager) == ViewCompat.LAYOUT_DIRECTION_RTL) {
                page.translationX = -offset
            } else {
                page.translationX = offset
            }
        } else {
            page.translationY = offset
        }
    }
}

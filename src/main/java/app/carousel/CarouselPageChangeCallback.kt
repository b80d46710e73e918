/*
 * Forwards each ViewPager2 page selection to the dialog's listener, passing the poster of the
 * adapter item at that position.
 */
package app.carousel

import androidx.viewpager2.widget.ViewPager2
import net.tornerel.module.feature.services.home.carousel.CarouselDialog

class CarouselPageChangeCallback(
    private val dialog: CarouselDialog
) : ViewPager2.OnPageChangeCallback() {

    override fun onPageSelected(position: Int) {
        dialog.onCarouselDialogListener.onPosterSelected(dialog.adapter.getItem(position)?.poster!!)
    }

}

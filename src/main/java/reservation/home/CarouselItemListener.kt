/*
 * Forwards clicks on carousel items to the home activity's presenter through onCarouselItemClick,
 * and ignores the carousel's scroll start and stop events.
 */
package reservation.home

import app.carousel.CarouselItem
import net.tornerel.hungrily.feature.shared.helpers.CarouselHelper
import net.tornerel.module.reservations.home.ReservationHomeActivity

internal class CarouselItemListener(
    private val activity: ReservationHomeActivity,
) : CarouselHelper.CarouselListener {
    override fun onScrollStarted() = Unit

    /**
     * Neither scroll event needs any handling here.
     */
    override fun onScrollStopped() = Unit

    override fun onItemClicked(item: CarouselItem) {
        activity.presenter.onCarouselItemClick(item)
    }
}

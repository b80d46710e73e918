/*
 * Relays carousel events to its row: a scroll start cancels the helper's scroll job, a scroll stop
 * restarts scrolling, and a clicked item goes to onItemClick.
 */
package home.items

import app.carousel.CarouselItem
import app.carousel.CarouselItem.BannerItem
import net.tornerel.hungrily.feature.shared.helpers.CarouselHelper

class CarouselFlexiListener(
    val carousel: CarouselFlexiItem,
    val helper: CarouselHelper
): CarouselHelper.CarouselListener {
    override fun onScrollStarted() {
        if (helper.hasMultipleItems)
            helper.scrollJob?.cancel()
    }

    override fun onScrollStopped() {
        helper.startScrolling()
    }

    override fun onItemClicked(item: CarouselItem) {
        // Any clicked item that is not a BannerItem throws ClassCastException here.
        carousel.onItemClick.invoke(item as BannerItem)
    }
}

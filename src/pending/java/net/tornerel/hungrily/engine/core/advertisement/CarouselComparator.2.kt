package net.tornerel.hungrily.engine.core.advertisement

import model.CarouselItem

/**
 * Orders banners by position only, leaving null handling to the given comparator.
 */
class CarouselComparator(private val comparator: Comparator<Int?>) :
    Comparator<CarouselItem.BannerItem> {

    override fun compare(
        o1: CarouselItem.BannerItem,
        o2: CarouselItem.BannerItem
    ): Int {
        return comparator.compare(o1.position, o2.position)
    }
}

package net.tornerel.hungrily.engine.core.advertisement

import app.carousel.CarouselItem

// Orders promo items by their seq using the given comparator
class CarouselComparator(
    private val comparator: Comparator<Int?>
): Comparator<CarouselItem.PromoItem> {

    /**
     * Only seq is compared; the wrapped comparator decides null placement and direction.
     */
    override fun compare(left: CarouselItem.PromoItem, right: CarouselItem.PromoItem): Int {
        return comparator.compare(left.seq, right.seq)
    }
}

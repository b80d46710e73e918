package net.tornerel.hungrily.engine.core.advertisement

import app.carousel.CarouselItem.AdItem
import java.util.Comparator

/**
 * Orders carousel ads by their place only (a banner's position, a promo's seq), leaving null
 * handling and direction to the given comparator; sortedWith is stable, so ties keep their list
 * order.
 */
class CarouselComparator(private val comparator: Comparator<in Int?>) : Comparator<AdItem> {
  override fun compare(p1: AdItem, p2: AdItem): Int {
    return comparator.compare(p1.sortOrder, p2.sortOrder)
  }
}

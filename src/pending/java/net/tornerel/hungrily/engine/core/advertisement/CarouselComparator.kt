package net.tornerel.hungrily.engine.core.advertisement

import java.util.Comparator
import carousel.CarouselItem.AdItem

/**
 * Orders only by sortOrder; sortedWith is stable, so ties keep their list order.
 */
class CarouselComparator<T>(private val comparator: Comparator<in Int?>) : Comparator<AdItem> {
  override fun compare(p1: AdItem, p2: AdItem): Int {
    return comparator.compare(p1.sortOrder, p2.sortOrder)
  }
}

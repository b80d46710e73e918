/*
 * A concrete HomeAdsSection whose equality and hash rest only on headerTitle. Sections with the
 * same title but different items, header id or click handler therefore count as the same adapter
 * item.
 */
package ui.home.ads

import app.carousel.CarouselItem
import app.image.ImageLoader

class HomeAdsSectionItem(
    headerId: Int,
    headerTitle: String,
    items: List<CarouselItem>,
    imageLoader: ImageLoader,
    onItemClick: (CarouselItem) -> Unit
) : HomeAdsSection(headerId, headerTitle, items, imageLoader, onItemClick) {

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (javaClass != other?.javaClass) return false
        other as HomeAdsSection
        if (headerTitle != other.headerTitle) return false
        return true
    }

    override fun hashCode(): Int = headerTitle.hashCode()
}

/*
 * A home ads section item that keeps HomeAdsSection's content and makes equality and hashing
 * depend only on headerTitle.
 */
package ui.home.ads

import app.carousel.CarouselItem
import app.image.ImageLoader

class AdThumbnailFlexiItem(
    headerId: Int,
    headerTitle: String,
    itemList: List<CarouselItem>,
    imageLoader: ImageLoader,
    onItemClick: (CarouselItem) -> Unit
) :
    HomeAdsSection(headerId, headerTitle, itemList, imageLoader, onItemClick) {

    override fun equals(other: Any?): Boolean {
        if (this === other) return true

        // The class must match exactly, so a plain HomeAdsSection or another subclass with the
        // same title never equals this item.
        if (other?.javaClass != javaClass) {
            return false
        }

        other as HomeAdsSection

        return headerTitle == other.headerTitle
    }

    override fun hashCode(): Int {
        return headerTitle.hashCode()
    }
}

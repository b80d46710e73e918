/*
 * Groups every list shown on the food delivery home screen into one immutable value that the
 * screen can check for content.
 */
package app.merchant

import app.merchant2.CompanyInfo
import app.carousel.CarouselItem
import net.tornerel.hungrily.api.models.merchant.Merchant

data class FoodDeliveryHomeItems(
	val carousels: List<CarouselItem.BannerItem>,
	val promos: List<CarouselItem.Promo>,
	val mustTry: List<CarouselItem.MustTry>,
	val sponsoredAd: CarouselItem.SponsoredItem?,
	val newMerchants: List<Merchant>,
	val activeMerchants: List<ClassificationSorter.ClassificationGroup>,
	val comingSoonMerchants: List<CompanyInfo>,
) {
    /**
     * Only five fields are checked, so a value whose only content is in activeMerchants or
     * comingSoonMerchants still returns false.
     */
    fun hasItems(): Boolean =
        promos.isNotEmpty()
                ||
                mustTry.isNotEmpty()
                ||
                sponsoredAd != null
                ||
                carousels.isNotEmpty()
                ||
                newMerchants.isNotEmpty()
}

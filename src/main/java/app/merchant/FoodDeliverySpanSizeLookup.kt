/*
 * Tells the home grid how many columns each adapter item spans, chosen by the class of the item at
 * that position.
 */
package app.merchant

import androidx.recyclerview.widget.GridLayoutManager
import net.tornerel.module.fooddelivery.home.FoodDeliveryHomeActivity
import ui.home.ads.HomeAdsHeaderItem
import ui.home.ads.HomeAdsSection
import ui.home.ads.NewMerchantFlexiItem
import ui.home.ads.SponsoredAdFlexiItem
import home.items.ClassificationFlexiHeader
import home.items.CarouselFlexiItem
import home.items.ComingSoonAccountFlexiItem
import home.items.HeaderEndLineFlexiItem
import home.items.RecommendMerchantItem

class FoodDeliverySpanSizeLookup(
    private val activity: FoodDeliveryHomeActivity
) : GridLayoutManager.SpanSizeLookup() {

    /**
     * Section-wide items take span_count. Coming-soon accounts take one, and all others, including
     * a null item, take two, so in a four-column grid that is a quarter and a half of a row.
     */
    override fun getSpanSize(position: Int): Int =
        when (activity.adapter.getItem(position)) {
            is ComingSoonAccountFlexiItem -> single
            is HomeAdsHeaderItem -> span_count
            is ClassificationFlexiHeader -> span_count
            is HeaderEndLineFlexiItem -> span_count
            is NewMerchantFlexiItem -> span_count
            is HomeAdsSection -> span_count
            is SponsoredAdFlexiItem -> span_count
            is CarouselFlexiItem -> span_count
            is RecommendMerchantItem -> span_count
            else -> double
        }

    companion object {
        private val single = 1
        private val double = 2
        /**
         * Must match the GridLayoutManager's span count for these items to fill a whole row.
         */
        private val span_count = 4
    }
}

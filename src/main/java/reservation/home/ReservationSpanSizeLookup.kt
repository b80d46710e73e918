/*
 * Tells the home page's grid how many columns each adapter item spans, choosing the width from the
 * type of the item at that position.
 */
package reservation.home

import androidx.recyclerview.widget.GridLayoutManager
import home.items.ClassificationFlexiHeader
import home.items.ComingSoonAccountFlexiItem
import home.items.HeaderEndLineFlexiItem
import home.items.RecommendMerchantItem
import app.home.ui.FeaturedFlexiItem
import net.tornerel.module.reservations.home.ReservationHomeActivity

internal class ReservationSpanSizeLookup(
    private val activity: ReservationHomeActivity,
) : GridLayoutManager.SpanSizeLookup() {
    /**
     * The branches are checked in order. For example, a ComingSoonAccountFlexiItem spans 1, a
     * RecommendMerchantItem spans 4 and any other item spans 2. Each value must not exceed the
     * GridLayoutManager's span count.
     */
    override fun getSpanSize(position: Int): Int = when {
        activity.adapter.getItem(position) is ComingSoonAccountFlexiItem -> 1

        activity.adapter.getItem(position) is ClassificationFlexiHeader ||
                activity.adapter.getItem(position) is FeaturedFlexiItem ||
                activity.adapter.getItem(position) is HeaderEndLineFlexiItem ||
                activity.adapter.getItem(position) is RecommendMerchantItem -> 4

        else -> 2
    }
}

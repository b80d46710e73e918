/*
 * Picks either the pinned classifications, those with a sortOrder, or the unpinned ones, those
 * without, and returns them sorted ascending by sortOrder.
 */
package app.merchant

import app.cart.events.ProfileService
import app.merchant2.Classification
import app.service.AdvertisementService
import app.service.BooleanFlagStore
import app.service.MerchantService
import app.service.StickerService
import net.tornerel.hungrily.api.models.merchant.Merchant

class ClassificationSorter(
    val sessionService: BooleanFlagStore,
    val profileService: ProfileService,
    val stickerService: StickerService,
    val advertisementService: AdvertisementService,
    val merchantService: MerchantService
) {
    /**
     * An empty set, or one with no entries in the requested group, yields an empty list.
     */
    fun sortClassifications(
        classifications: Set<Classification>,
        pinned: Boolean
    ): List<Classification> {
        return classifications
            .filter { classification ->
                if (pinned) {
                    classification.sortOrder != null
                } else {
                    classification.sortOrder == null
                }
            }
            .sortedWith(
                ClassificationComparator()
            )
    }

    inner class ClassificationGroup(
        val classification: Classification,
        val merchant: List<Merchant>
    )

    class ClassificationComparator : Comparator<Classification> {
        override fun compare(first: Classification, second: Classification): Int {
            // Nulls sort first, otherwise natural order applies; unpinned entries are all null, so
            // the stable sort keeps the set's iteration order. Pinned orders 3, 1, 2 become 1, 2,
            // 3.
            return compareValues(first.sortOrder, second.sortOrder)
        }
    }
}

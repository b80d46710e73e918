/*
 * Models the entries of a featured section as a closed set of three kinds: restaurant, catering
 * package and venue. Each entry is keyed by account and branch ids, so a when over FeaturedItem
 * can cover every kind without an else branch.
 */
package reservation.home

internal sealed class FeaturedItem {

    data class FeaturedRestaurant(
        val accountId: Int,
        val branchId: Int,
        val logoUrl: String?,
        val bannerUrl: String?,
        val businessName: String,
        val description: String?
    ) : FeaturedItem()

    /**
     * Unlike a restaurant, a package or venue has its own id and a non-null image, while its tags
     * may be null.
     */
    data class FeaturedCateringPackage(
        val accountId: Int,
        val branchId: Int,
        val id: Int,
        val packageName: String,
        val packageImage: String,
        val packageTags: String?,
    ) : FeaturedItem()

    data class FeaturedVenue(
        val accountId: Int,
        val branchId: Int,
        val id: Int,
        val venueName: String,
        val venueImage: String,
        val venueTags: String?,
    ) : FeaturedItem()

}

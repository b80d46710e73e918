package app.carousel

/**
 * What the carousels show: the backend's ads (Elribex), as the advertisement use cases build them.
 */
sealed class CarouselItem {

    /**
     * An ad placed in a carousel; a carousel orders its ads by sortOrder (CarouselComparator).
     */
    sealed class AdItem : CarouselItem() {
        abstract val sortOrder: Int?

        /** The catering carousel's ads (C4): a link, a plain image, a caterer or one of its packages. */
        data class LinkItem(val url: String, override val sortOrder: Int?, val label: String?, val link: String) : AdItem()

        data class TextItem(val url: String, override val sortOrder: Int?) : AdItem()

        data class CateringAd(
            val image: String, override val sortOrder: Int?, val label: String?, val accountId: Int, val branchId: Int
        ) : AdItem()

        data class CateringPackageAd(
            val image: String, override val sortOrder: Int?, val label: String?, val accountId: Int, val branchId: Int,
            val packageId: Int
        ) : AdItem()
    }

    /** The venue carousel's ads (C3), ordered by order. */
    sealed class AnnouncementItem : CarouselItem() {
        abstract val imgUrl: String
        abstract val order: Int?

        data class VenueCarousel(
            override val imgUrl: String, override val order: Int?, val title: String?, val merchantId: Int,
            val branchId: Int, val menuItemId: Int
        ) : AnnouncementItem()

        data class VenueCarouselItem(
            override val imgUrl: String, override val order: Int?, val title: String?, val merchantId: Int, val branchId: Int
        ) : AnnouncementItem()

        data class LinkItem(override val imgUrl: String, override val order: Int?, val title: String?, val link: String) :
            AnnouncementItem()

        data class PhotoItem(override val imgUrl: String, override val order: Int?) : AnnouncementItem()
    }

    /** The food-delivery home's must-try (MT1) and promo (P1) ads: a product or a restaurant. */
    sealed class MustTry : CarouselItem() {
        abstract val imageUrl: String
        abstract val seq: Int?
        abstract val accountName: String

        data class Product(override val imageUrl: String, override val seq: Int?, override val accountName: String, val title: String) : MustTry()

        data class Restaurant(override val imageUrl: String, override val seq: Int?, override val accountName: String) : MustTry()
    }

    sealed class Promo : CarouselItem() {
        abstract val imageUrl: String
        abstract val seq: Int?
        abstract val accountName: String

        data class Product(override val imageUrl: String, override val seq: Int?, override val accountName: String, val title: String) : Promo()

        data class Restaurant(override val imageUrl: String, override val seq: Int?, override val accountName: String) : Promo()
    }

    /** The food-delivery home's sponsored ad (SA1); link is the ad's action value. */
    data class SponsoredItem(val url: String, val link: String?) : CarouselItem()

    /** Featured items of the reservation homes: restaurants (FR1, by merchant name), venues (FV1), catering packages (FCP1). */
    data class Restaurant(val imageUrl: String, val name: String) : CarouselItem()

    data class FeaturePackage(val imageUrl: String, val seq: Int?, val accountId: Int, val branchId: Int, val id: Int) : CarouselItem()

    data class CateringPackage(val title: String, val seq: Int?, val accountId: Int, val branchId: Int, val id: Int) : CarouselItem()

    /**
     * A banner of the food-delivery carousel; position is the ad's seq.
     */
    sealed class BannerItem : AdItem() {
        abstract val url: String
        abstract val position: Int?
        override val sortOrder: Int? get() = position

        data class ProductCarousel(
            override val url: String,
            override val position: Int?,
            val label: String?,
            val restaurantName: String,
            val productId: String
        ) : BannerItem()

        data class RestaurantCarousel(
            override val url: String,
            override val position: Int?,
            val label: String?,
            val restaurantId: String
        ) : BannerItem()

        data class LinkCarousel(
            override val url: String,
            override val position: Int?,
            val label: String?,
            val link: String
        ) : BannerItem()

        data class PlayStoreCarousel(
            override val url: String,
            override val position: Int?,
            val label: String?,
            val link: String
        ) : BannerItem()

        data class VenueCarousel(
            override val url: String,
            override val position: Int?,
            val label: String?,
            val restaurantName: String,
            val restaurantId: String
        ) : BannerItem()

        data class CategoryCarousel(
            override val url: String,
            override val position: Int?
        ) : BannerItem()
    }

    /**
     * A banner of a reservation carousel; seq orders it.
     */
    sealed class PromoItem : AdItem() {
        abstract val url: String
        abstract val seq: Int?
        override val sortOrder: Int? get() = seq

        data class Link(
            override val url: String,
            override val seq: Int?,
            val description: String?,
            val link: String
        ) : PromoItem()

        data class Banner(
            override val url: String,
            override val seq: Int?
        ) : PromoItem()
    }
}

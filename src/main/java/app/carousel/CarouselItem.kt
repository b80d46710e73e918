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
    }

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

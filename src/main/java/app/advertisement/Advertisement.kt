package app.advertisement

import app.carousel.CarouselItem

/**
 * The food-delivery home's ads, split by kind; a kind with no ads is empty (no sponsored ad: null).
 */
data class Advertisement(
    val carousels: List<CarouselItem.BannerItem>,
    val promos: List<CarouselItem.Promo>,
    val mustTry: List<CarouselItem.MustTry>,
    val sponsoredAd: CarouselItem.SponsoredItem?
)

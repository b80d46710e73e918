/*
 * Reads ads from the ads host through ElribexRepository against the backend and checks the
 * carousel items built from them, plus the ordering rule of CarouselComparator on items built by
 * hand. The backend is started once for the class; no Robolectric runner is used here.
 */
package net.tornerel.hungrily.engine

import api.NetworkModule
import api.OkHttpClientFactory
import app.carousel.CarouselItem
import app.overlay.request.UnitValue
import host.ServiceHost
import kotlinx.coroutines.runBlocking
import net.tornerel.hungrily.engine.core.advertisement.CarouselComparator
import net.tornerel.hungrily.engine.core.advertisement.FetchFoodDeliveryCarouselsUseCase
import net.tornerel.hungrily.engine.core.advertisement.FetchMustTryUseCase
import net.tornerel.hungrily.engine.core.advertisement.FetchPromosUseCase
import net.tornerel.hungrily.engine.core.advertisement.FetchSponsoredUseCase
import net.tornerel.hungrily.engine.services.ElribexAdvertisementService
import advertisement.FetchAdvertisementsInteractor
import net.tornerel.hungrily.engine.core.elribex.data.ElribexRepository
import org.junit.AfterClass
import org.junit.Assert.assertEquals
import org.junit.BeforeClass
import org.junit.Test
import stubs.backend.BackendStub

/**
 * Ads read from the ads host (/api/v1/ads) into carousel items, ordered as the carousel orders them.
 */
class AdsTest {

    companion object {
        private lateinit var stub: BackendStub

        @BeforeClass @JvmStatic
        fun start() { stub = EngineTestSupport.startBackend() }

        @AfterClass @JvmStatic
        fun stop() = EngineTestSupport.stopBackend(stub)
    }

    @Test
    fun foodDeliveryCarouselIsReadByActionAndOrderedBySeq() = runBlocking {
        // Every image URL below is expected under the backend's own URL, not under the ads host
        // given here.
        val ads = ElribexRepository(NetworkModule(ServiceHost("https://ads.example", 3), OkHttpClientFactory.Builder().build()))
        val carousels = FetchFoodDeliveryCarouselsUseCase(EngineTestSupport.callbacks, ads)
            .execute(UnitValue).foodDeliveryCarousels

        // Two items: a restaurant carousel first, at position 1, then a link carousel.
        assertEquals(2, carousels.size)
        val restaurant = carousels[0] as CarouselItem.BannerItem.RestaurantCarousel
        assertEquals("Lechon Haus", restaurant.restaurantId)
        assertEquals(1, restaurant.position)
        assertEquals(stub.url() + "/images/ad-c101.png", restaurant.url)
        val link = carousels[1] as CarouselItem.BannerItem.LinkCarousel
        assertEquals("https://shop.example/promos/pizza", link.link)
    }

    @Test
    fun carouselPutsUnplacedAdsFirstThenBySeqKeepingTies() {
        val items = listOf(
            CarouselItem.PromoItem.Banner("c", 3),
            CarouselItem.PromoItem.Link("a", 1, null, "first"),
            CarouselItem.PromoItem.Banner("none", null),
            CarouselItem.PromoItem.Banner("b", 1)
        )
        // nullsFirst puts the item with a null seq ahead of all others; sortedWith is stable, so
        // the two seq-1 items keep input order, giving none, a, b, c.
        val ordered = items.sortedWith(CarouselComparator(nullsFirst(naturalOrder())))
        assertEquals(listOf("none", "a", "b", "c"), ordered.map { it.url })
    }

    @Test
    fun foodDeliveryHomeAdsAreSplitByKind() = runBlocking {
        val ads = ElribexRepository(NetworkModule(ServiceHost("https://ads.example", 3), OkHttpClientFactory.Builder().build()))
        val c = EngineTestSupport.callbacks
        // The interactor takes one use case per kind of ad, all over the same repository; the home
        // result exposes them as carousels, must-try items, promos and one sponsored ad.
        val home = ElribexAdvertisementService(FetchAdvertisementsInteractor(c, FetchFoodDeliveryCarouselsUseCase(c, ads),
            FetchMustTryUseCase(c, ads), FetchPromosUseCase(c, ads), FetchSponsoredUseCase(c, ads))).fetchFoodDeliveryHomeAdvertisements()

        // Restaurant carousels are compared by restaurant id and link carousels by link, in the
        // same order as in the single carousel test.
        assertEquals(listOf("Lechon Haus", "https://shop.example/promos/pizza"), home.carousels.map {
            (it as? CarouselItem.BannerItem.RestaurantCarousel)?.restaurantId ?: (it as CarouselItem.BannerItem.LinkCarousel).link
        })
        assertEquals(listOf(
            CarouselItem.MustTry.Product(stub.url() + "/images/ad-t101.png", 1, "Lechon Haus", "LH-LB-250"),
            CarouselItem.MustTry.Restaurant(stub.url() + "/images/ad-t102.png", 2, "Kape Kanto")), home.mustTry)
        assertEquals(listOf(CarouselItem.Promo.Restaurant(stub.url() + "/images/ad-p101.png", 1, "Pizza Piazza")), home.promos)
        // The sponsored ad has no value for its second field.
        assertEquals(CarouselItem.SponsoredItem(stub.url() + "/images/ad-a101.png", null), home.sponsoredAd)
    }
}

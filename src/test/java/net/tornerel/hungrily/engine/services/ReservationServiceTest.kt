/*
 * Runs HGReservationService against BackendStub for a table reservation round trip and for the ads
 * on the reservation home screens. setUp starts the backend, clears sessions, logs in through an
 * EngineGraph and builds one repository per reservation kind over the graph's API client. Every
 * use case of a kind shares that repository, so a reservation that is sent is what the fetch calls
 * read back. Ads come through ElribexRepository on a NetworkModule of its own. The use cases that
 * pair an ad with its merchant take graph.loadMerchant.
 */
package net.tornerel.hungrily.engine.services

import api.NetworkModule
import api.OkHttpClientFactory
import app.carousel.CarouselItem
import host.ServiceHost
import kotlinx.coroutines.runBlocking
import net.tornerel.hungrily.engine.EngineGraph
import net.tornerel.hungrily.engine.EngineTestSupport
import net.tornerel.hungrily.engine.core.advertisement.FetchCateringCarouselsUseCase
import net.tornerel.hungrily.engine.core.advertisement.FetchFeaturedCateringPackagesUseCase
import net.tornerel.hungrily.engine.core.advertisement.FetchFeaturedRestaurantsUseCase
import net.tornerel.hungrily.engine.core.advertisement.FetchFeaturedVenuesUseCases
import net.tornerel.hungrily.engine.core.advertisement.FetchTableCarouselsUseCase
import net.tornerel.hungrily.engine.core.advertisement.FetchVenueCarouselsUseCase
import net.tornerel.hungrily.engine.core.catering.packages.data.CateringPackagesRepository
import net.tornerel.hungrily.engine.core.catering.packages.domain.FetchCateringPackageFormDetailsUseCase
import net.tornerel.hungrily.engine.core.catering.packages.domain.FetchCateringPackagesByIdUseCase
import net.tornerel.hungrily.engine.core.catering.packages.domain.FetchCateringPackagesDetails
import net.tornerel.hungrily.engine.core.catering.packages.domain.FetchCateringPackagesUseCase
import net.tornerel.hungrily.engine.core.catering.reservation.data.CateringReservationRepository
import net.tornerel.hungrily.engine.core.catering.reservation.domain.FetchCateringReservationByIdUseCase
import net.tornerel.hungrily.engine.core.catering.reservation.domain.FetchCateringReservationsUseCase
import net.tornerel.hungrily.engine.core.catering.reservation.domain.SendCateringReservationUseCase
import net.tornerel.hungrily.engine.core.elribex.data.ElribexRepository
import net.tornerel.hungrily.engine.core.subscription.data.SubscriptionRepository
import net.tornerel.hungrily.engine.core.subscription.domain.FetchAccountsForServiceUseCase
import net.tornerel.hungrily.engine.core.table.data.TableReservationRepository
import net.tornerel.hungrily.engine.core.table.domain.FetchTableFormDetailsUseCase
import net.tornerel.hungrily.engine.core.table.domain.FetchTableReservationByIdUseCase
import net.tornerel.hungrily.engine.core.table.domain.FetchTableReservationsUseCase
import net.tornerel.hungrily.engine.core.table.domain.SendTableReservationUseCase
import net.tornerel.hungrily.engine.core.venue.reservation.data.NorraRioRepository
import net.tornerel.hungrily.engine.core.venue.reservation.domain.FetchNorraRioByIdUseCase
import net.tornerel.hungrily.engine.core.venue.reservation.domain.FetchVenueReservationsUseCase
import net.tornerel.hungrily.engine.core.venue.reservation.domain.SendNorraRioUseCase
import net.tornerel.hungrily.engine.core.venue.venuelist.data.VenuesRepository
import net.tornerel.hungrily.engine.core.venue.venuelist.domain.FetchVenueByIdUseCase
import net.tornerel.hungrily.engine.core.venue.venuelist.domain.FetchVenueFormDetailsUseCase
import net.tornerel.hungrily.engine.core.venue.venuelist.domain.FetchVenueListDetailsUseCase
import net.tornerel.hungrily.engine.core.venue.venuelist.domain.FetchVenuesUseCase
import occasion.OccasionInteractor
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import reservation2.CreateTableRequest
import stubs.backend.BackendStub

/**
 * HGReservationService as the reservation screens use it: a table reservation sent and read back,
 * and the reservation homes' ads with the merchant each ad names.
 */
@RunWith(RobolectricTestRunner::class)
class ReservationServiceTest {
    private lateinit var stub: BackendStub
    private lateinit var service: HGReservationService

    @Before
    fun setUp() = runBlocking {
        stub = EngineTestSupport.startBackend()
        val graph = EngineGraph(RuntimeEnvironment.getApplication())
        graph.sessionDao.clear()
        graph.logIn()
        val c = graph.callbacks
        val api = graph.apiClient
        // The ads repository gets its own NetworkModule and ServiceHost instead of
        // graph.apiClient, so ad requests do not go through the reservation API client.
        val ads = ElribexRepository(NetworkModule(ServiceHost("https://ads.example", 3), OkHttpClientFactory.Builder().build()))
        val tables = TableReservationRepository(api)
        val norraRio = NorraRioRepository(api)
        val caterings = CateringReservationRepository(api)
        val venues = VenuesRepository(api)
        val packages = CateringPackagesRepository(api)
        // loadMerchant is handed to each package, venue and ad use case that needs the merchant
        // behind an item.
        val load = graph.loadMerchant
        // Arguments are positional, so their order must match HGReservationService's parameter
        // list. FetchVenueByIdUseCase and FetchCateringPackagesByIdUseCase each appear twice: once
        // inside a form-details use case and once on their own.
        service = HGReservationService(
            FetchCateringPackagesDetails(c, FetchCateringPackagesUseCase(c, packages), load),
            FetchVenueListDetailsUseCase(c, load, FetchVenuesUseCase(c, venues)),
            FetchVenueFormDetailsUseCase(c, graph.fetchMerchant, FetchVenueByIdUseCase(c, venues), OccasionInteractor(c)),
            FetchCateringPackageFormDetailsUseCase(c, graph.fetchMerchant, FetchCateringPackagesByIdUseCase(c, packages),
                graph.loadStoreHours, OccasionInteractor(c)),
            FetchTableFormDetailsUseCase(c, graph.fetchMerchant, OccasionInteractor(c)),
            SendTableReservationUseCase(c, tables), SendNorraRioUseCase(c, norraRio), SendCateringReservationUseCase(c, caterings),
            FetchCateringReservationsUseCase(c, caterings), FetchVenueReservationsUseCase(c, norraRio),
            FetchTableReservationsUseCase(c, tables), FetchCateringReservationByIdUseCase(c, caterings),
            FetchTableReservationByIdUseCase(c, tables), FetchNorraRioByIdUseCase(c, norraRio),
            FetchVenueCarouselsUseCase(c, ads, load), FetchFeaturedVenuesUseCases(c, ads, load),
            FetchAccountsForServiceUseCase(c, SubscriptionRepository(api)), FetchTableCarouselsUseCase(c, ads),
            FetchFeaturedRestaurantsUseCase(c, ads), FetchCateringCarouselsUseCase(c, ads, load),
            FetchFeaturedCateringPackagesUseCase(c, ads, load), FetchVenueByIdUseCase(c, venues),
            FetchCateringPackagesByIdUseCase(c, packages))
    }

    @After
    fun tearDown() = EngineTestSupport.stopBackend(stub)

    @Test
    fun aTableReservationSentIsTheCustomersUpcomingTable() = runBlocking {
        // sendTableReservation returns the new reservation's id, which the next two reads look up.
        val id = service.sendTableReservation(CreateTableRequest(105, 0, 4, "2031-06-01T11:30:00.000Z", "Birthday", "Window seat"))

        // The reservation's code is TBR followed by its id; an id of 7, for example, reads back as
        // TBR7.
        assertEquals("TBR$id", service.fetchTableReservationById(id).code)
        // upcoming must list exactly the new id and nothing else.
        assertEquals(listOf(id), service.loadTableReservations().upcoming.map { it.reservationId })
    }

    @Test
    fun reservationHomeAdsCarryTheMerchantTheirAccountNameFinds() = runBlocking {
        // Each carousel call is expected to yield exactly one item, cast to the subtype the screen
        // shows. single() throws if the ads produce none or several.
        val venue = service.fetchVenueCarousels().single() as CarouselItem.AnnouncementItem.VenueCarousel
        // The venue ad carries merchant 105, branch 1105 and menu item 601, filled from the
        // merchant that loadMerchant finds for the ad.
        assertEquals(listOf(105, 1105, 601), listOf(venue.merchantId, venue.branchId, venue.menuItemId))
        val featured = service.fetchFeaturedVenues().single() as CarouselItem.FeaturePackage
        assertEquals(listOf(105, 1105, 602), listOf(featured.accountId, featured.branchId, featured.id))
        assertEquals("Casa Verde", (service.fetchFeaturedRestaurants().single() as CarouselItem.Restaurant).name)
        // a catering-package ad is shown as the caterer and, its value being a package id, as the package
        val catering = service.fetchCateringCarousels()
        // List equality checks the order as well as the types: the caterer's item comes first,
        // then the package's.
        assertEquals(listOf(CarouselItem.AdItem.CateringAd::class, CarouselItem.AdItem.CateringPackageAd::class), catering.map { it::class })
        // The featured catering package is read back as package 702.
        assertEquals(702, (service.fetchFeaturedCateringPackages().single() as CarouselItem.CateringPackage).id)
    }
}

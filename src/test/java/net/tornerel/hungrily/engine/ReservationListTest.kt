/*
 * Reads a merchant's venues and a caterer's packages from the stub backend under a guest session,
 * and checks their names, lookup by id and the cases with no data. setUp starts the backend,
 * builds an EngineGraph, clears the session and fetches a Cebu City guest token before any
 * repository call. It also creates one VenuesRepository that the venue tests share, while each
 * test builds its use cases on graph.callbacks.
 */
package net.tornerel.hungrily.engine

import address4.City
import address4.Province
import kotlinx.coroutines.runBlocking
import net.tornerel.androidtoolbox.exception.TornerelDataNotAvailableException
import net.tornerel.hungrily.engine.core.authentication.domain.FetchGuestTokenUseCase
import net.tornerel.hungrily.engine.core.catering.packages.data.CateringPackagesRepository
import net.tornerel.hungrily.engine.core.catering.packages.domain.FetchCateringPackagesUseCase
import net.tornerel.hungrily.engine.core.venue.venuelist.data.VenuesRepository
import net.tornerel.hungrily.engine.core.venue.venuelist.domain.FetchVenueByIdUseCase
import net.tornerel.hungrily.engine.core.venue.venuelist.domain.FetchVenuesUseCase
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertThrows
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import stubs.backend.BackendStub

/**
 * A merchant's venues (v3/venues) and catering packages (v3/catering_packages), as the
 * reservation list and form read them.
 */
@RunWith(RobolectricTestRunner::class)
class ReservationListTest {
    private lateinit var stub: BackendStub
    private lateinit var graph: EngineGraph
    private lateinit var venues: VenuesRepository

    @Before
    fun setUp() = runBlocking {
        stub = EngineTestSupport.startBackend()
        graph = EngineGraph(RuntimeEnvironment.getApplication())
        graph.sessionDao.clear()
        // A guest token is all these reads need, so no customer logs in here.
        graph.fetchGuestToken.execute(FetchGuestTokenUseCase.Param(Province("Cebu", "0722"), City("Cebu City", "072217000")))
        venues = VenuesRepository(graph.apiClient)
    }

    @After
    fun tearDown() = EngineTestSupport.stopBackend(stub)

    @Test
    fun aMerchantsVenuesAreListedAndOneIsFoundById() = runBlocking {
        val list = FetchVenuesUseCase(graph.callbacks, venues).execute(FetchVenuesUseCase.Params(105, 1105)).venues
        // A list comparison also checks order, so the two venues must come back in this order.
        assertEquals(listOf("Garden Pavilion", "Function Room A"), list.map { it.name })
        // The extra argument, 602, is the venue id, and it must resolve to the second venue listed
        // above.
        val room = FetchVenueByIdUseCase(graph.callbacks, venues).execute(FetchVenueByIdUseCase.Params(105, 1105, 602)).venue
        assertEquals("Function Room A", room.name)
    }

    @Test
    fun noVenuesAndUnknownIdsAreNoData() {
        assertThrows(TornerelDataNotAvailableException::class.java) {
            // Merchant 101/1101 has no venues, and that empty result is raised as
            // TornerelDataNotAvailableException rather than returned.
            runBlocking { FetchVenuesUseCase(graph.callbacks, venues).execute(FetchVenuesUseCase.Params(101, 1101)) }
        }
        assertThrows(TornerelDataNotAvailableException::class.java) {
            // An unknown venue id, 999, under a merchant that does have venues, fails the same
            // way.
            runBlocking { FetchVenueByIdUseCase(graph.callbacks, venues).execute(FetchVenueByIdUseCase.Params(105, 1105, 999)) }
        }
    }

    @Test
    fun aCaterersPackagesAreListed() = runBlocking {
        val packages = FetchCateringPackagesUseCase(graph.callbacks, CateringPackagesRepository(graph.apiClient))
            .execute(FetchCateringPackagesUseCase.Params(106, 1106)).cateringPackages
        // Comparing as sets ignores the order the packages arrive in, unlike the venue check
        // above.
        assertEquals(setOf("Fiesta Package A", "Party Trays"), packages.map { it.name }.toSet())
    }
}

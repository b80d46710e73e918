/*
 * Sends a venue reservation and a catering reservation as the logged-in seed customer, then reads
 * each back by id and in the upcoming list. setUp starts the backend, clears the session and logs
 * in through the graph. Each test builds its send, fetch-by-id and fetch-list use cases on a
 * single repository. assertReservation checks the fields of CateringServiceModel, the type that
 * both kinds of reservation are read into.
 */
package net.tornerel.hungrily.engine

import app.packageimage.CreateCateringRequest
import app.venue.CreateNorraRioRequest
import kotlinx.coroutines.runBlocking
import net.tornerel.hungrily.engine.core.catering.reservation.data.CateringReservationRepository
import net.tornerel.hungrily.engine.core.catering.reservation.domain.FetchCateringReservationByIdUseCase
import net.tornerel.hungrily.engine.core.catering.reservation.domain.FetchCateringReservationsUseCase
import net.tornerel.hungrily.engine.core.catering.reservation.domain.SendCateringReservationUseCase
import net.tornerel.hungrily.engine.core.venue.reservation.data.NorraRioRepository
import net.tornerel.hungrily.engine.core.venue.reservation.domain.FetchNorraRioByIdUseCase
import net.tornerel.hungrily.engine.core.venue.reservation.domain.FetchVenueReservationsUseCase
import net.tornerel.hungrily.engine.core.venue.reservation.domain.SendNorraRioUseCase
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import reservation.CateringServiceModel
import stubs.backend.BackendStub

/**
 * A venue and a catering reservation sent by the signed-in customer, read back by id and in the
 * upcoming list, through the reservation use cases and repositories on the app client.
 */
@RunWith(RobolectricTestRunner::class)
class VenueCateringReservationTest {
    private lateinit var stub: BackendStub
    private lateinit var graph: EngineGraph

    @Before
    fun setUp() = runBlocking {
        stub = EngineTestSupport.startBackend()
        graph = EngineGraph(RuntimeEnvironment.getApplication())
        graph.sessionDao.clear()
        graph.logIn()
    }

    @After
    fun tearDown() = EngineTestSupport.stopBackend(stub)

    @Test
    fun aVenueReservationSentIsReadBack() = runBlocking {
        val venues = NorraRioRepository(graph.apiClient)
        // The request carries merchant 105/1105, venue 602 (the one ReservationListTest finds as
        // "Function Room A"), 25 guests, ISO UTC start and end times, and two free-text fields.
        val id = SendNorraRioUseCase(graph.callbacks, venues).execute(
            SendNorraRioUseCase.Param(
                CreateNorraRioRequest(105, 1105, 602, 25, "2031-06-01T10:00:00.000Z", "2031-06-01T14:00:00.000Z", "Reunion", "Stage")
            )
        ).id

        val venue = FetchNorraRioByIdUseCase(graph.callbacks, venues).execute(FetchNorraRioByIdUseCase.Param(id)).venue
        // A venue code is "VNR" plus the id, and companyName carries the venue's name.
        assertReservation(venue, "VNR$id", "Venue", "Function Room A", 25)
        // The list use case takes no parameters, so it is executed with Unit.
        val upcoming = FetchVenueReservationsUseCase(graph.callbacks, venues).execute(Unit).venueReservations
        // The upcoming list must hold exactly the reservation just sent and nothing else.
        assertEquals(listOf(id), upcoming.upcoming.map { it.reservationId })
    }

    @Test
    fun aCateringReservationSentIsReadBack() = runBlocking {
        val caterings = CateringReservationRepository(graph.apiClient)
        // Catering item 702 and 30 guests for caterer 106/1106 are read back below as "Party
        // Trays".
        val id = SendCateringReservationUseCase(graph.callbacks, caterings).execute(
            SendCateringReservationUseCase.Param(
                CreateCateringRequest(106, 1106, 702, 30, "2031-07-01T10:00:00.000Z", "2031-07-01T13:00:00.000Z", "Fiesta", "No pork")
            )
        ).id

        val catering = FetchCateringReservationByIdUseCase(graph.callbacks, caterings)
            .execute(FetchCateringReservationByIdUseCase.Param(id)).catering
        // A catering code is "CTR" plus the id.
        assertReservation(catering, "CTR$id", "Catering", "Party Trays", 30)
        val upcoming = FetchCateringReservationsUseCase(graph.callbacks, caterings).execute(Unit).cateringReservations
        assertEquals(listOf(id), upcoming.upcoming.map { it.reservationId })
    }

    private fun assertReservation(reservation: CateringServiceModel, code: String, type: String, name: String, pax: Int) {
        assertEquals(code, reservation.code)
        assertEquals(type, reservation.type)
        assertEquals(name, reservation.companyName)
        assertEquals(pax, reservation.pax)
    }
}

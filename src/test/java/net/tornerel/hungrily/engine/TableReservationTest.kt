/*
 * Sends a table reservation as the signed-in seed customer and reads it back by the id the send
 * returns. setUp starts the backend, clears the session, fetches a Cebu City guest token and then
 * authenticates with the customer's mobile and password, in that order. Both use cases share one
 * TableReservationRepository, and the test checks the code, party size, company name and type.
 */
package net.tornerel.hungrily.engine

import address4.City
import address4.Province
import kotlinx.coroutines.runBlocking
import net.tornerel.hungrily.engine.core.authentication.domain.FetchGuestTokenUseCase
import net.tornerel.hungrily.engine.core.table.data.TableReservationRepository
import net.tornerel.hungrily.engine.core.table.domain.FetchTableReservationByIdUseCase
import net.tornerel.hungrily.engine.core.table.domain.SendTableReservationUseCase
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
 * A table reservation sent by the signed-in customer and read back, through the table use cases
 * and repository on the app client.
 */
@RunWith(RobolectricTestRunner::class)
class TableReservationTest {
    private lateinit var stub: BackendStub
    private lateinit var graph: EngineGraph

    @Before
    fun setUp() = runBlocking {
        stub = EngineTestSupport.startBackend()
        graph = EngineGraph(RuntimeEnvironment.getApplication())
        graph.sessionDao.clear()
        graph.fetchGuestToken.execute(FetchGuestTokenUseCase.Param(Province("Cebu", "0722"), City("Cebu City", "072217000")))
        graph.authenticationService.authenticate("9171234567", "password123")
    }

    @After
    fun tearDown() = EngineTestSupport.stopBackend(stub)

    @Test
    fun aReservationSentIsReadBackAsTheCustomersTable() = runBlocking {
        val tables = TableReservationRepository(graph.apiClient)
        // In CreateTableRequest the third argument, 4, is what comes back as table.pax.
        val id = SendTableReservationUseCase(graph.callbacks, tables).execute(
            SendTableReservationUseCase.Param(
                CreateTableRequest(105, 0, 4, "2031-06-01T11:30:00.000Z", "Birthday", "Window seat")
            )
        ).id

        val table = FetchTableReservationByIdUseCase(graph.callbacks, tables)
            .execute(FetchTableReservationByIdUseCase.Param(id)).table
        // The code is "TBR" followed by the returned id, so an id of 12 gives "TBR12".
        assertEquals("TBR$id", table.code)
        assertEquals(4, table.pax)
        // The company name for merchant 105 comes from the stub's seed data.
        assertEquals("Casa Verde Events Inc.", table.companyName)
        // The type label "Table" tells this reservation kind apart from "Venue" and "Catering".
        assertEquals("Table", table.type)
    }
}

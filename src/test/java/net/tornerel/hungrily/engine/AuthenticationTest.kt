package net.tornerel.hungrily.engine

import address4.City
import address4.Province
import app.session3.SessionState
import kotlinx.coroutines.runBlocking
import net.tornerel.hungrily.engine.core.authentication.domain.FetchGuestTokenUseCase
import org.junit.AfterClass
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import stubs.backend.BackendStub

@RunWith(RobolectricTestRunner::class)
class AuthenticationTest {

    companion object {
        private lateinit var backend: BackendStub

        @BeforeClass @JvmStatic fun startBackend() {
            backend = BackendStub.start(0)
            System.setProperty("hungrily.backend", backend.url())
        }

        @AfterClass @JvmStatic fun stopBackend() {
            System.clearProperty("hungrily.backend")
            backend.stop()
        }
    }

    private lateinit var graph: EngineGraph

    @Before
    fun setUp() {
        graph = EngineGraph(RuntimeEnvironment.getApplication())
        graph.sessionDao.clear()
    }

    @Test
    fun aGuestTokenThenALoginAreSavedInTheSessionStore() = runBlocking {
        assertTrue(graph.sessionStateChecker.isAvailable())

        val cebu = Province("Cebu", "0722")
        val cebuCity = City("Cebu City", "072217000")
        val guest = graph.fetchGuestToken.execute(FetchGuestTokenUseCase.Param(cebu, cebuCity))

        assertTrue(graph.sessionStateChecker.isEnabled())
        val guestRow = graph.sessionDao.get()!!
        assertEquals(guest.guestToken to "GUEST", guestRow.token to guestRow.type)

        graph.authenticationService.authenticate("09171234567", "password123")

        assertTrue(graph.sessionStateChecker.isValid())
        val session = graph.getSession.execute(Unit).session as SessionState.SignedIn.Pending
        assertNotEquals(guest.guestToken, session.token)
        // the guest's location carries into the customer's session
        assertEquals(cebu to cebuCity, session.province to session.city)
        assertEquals("AUTHENTICATED", graph.sessionDao.get()!!.type)
        assertEquals("09171234567", graph.customerDao.get()!!.mobilePhone)
    }

    @Test
    fun onlyAGuestMayLogIn() = runBlocking {
        val error = runCatching { graph.authenticationService.authenticate("09171234567", "password123") }.exceptionOrNull()
        assertTrue(error is IllegalStateException)
        assertTrue(graph.sessionStateChecker.isAvailable())
    }
}

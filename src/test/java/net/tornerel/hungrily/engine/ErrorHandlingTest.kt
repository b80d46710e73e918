/*
 * Sends one canned error reply per test from a MockWebServer through the graph's fetchGuestToken
 * use case, so the reply reaches NetworkExceptionHandler by the same callbacks every request uses.
 * A test may first store a session with signIn. It then checks either what the recording navigator
 * and analytics received or what the caller gets back.
 */
package net.tornerel.hungrily.engine

import address4.City
import address4.Province
import android.app.Activity
import app.session3.SessionState
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.runBlocking
import net.tornerel.androidtoolbox.exception.TornerelHttpRequestException
import net.tornerel.hungrily.engine.core.authentication.domain.FetchGuestTokenUseCase
import okhttp3.mockwebserver.MockResponse
import okhttp3.mockwebserver.MockWebServer
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import session2.SetSessionInteractor

/**
 * Error answers reach NetworkExceptionHandler through a use case, as every request's do; a local
 * server gives the answers the backend stand-in has no reason to give.
 */
@RunWith(RobolectricTestRunner::class)
class ErrorHandlingTest {

    private val server = MockWebServer()
    private lateinit var graph: EngineGraph
    private val cebu = Province("Cebu", "0722")
    private val cebuCity = City("Cebu City", "072217000")

    @Before
    fun setUp() {
        server.start()
        // The property is set after server.start(), since the port is known only then, and before
        // the graph is built; trimEnd drops the trailing slash, so the value ends at the port.
        System.setProperty("hungrily.backend", server.url("/").toString().trimEnd('/'))
        graph = EngineGraph(RuntimeEnvironment.getApplication())
        // Hands the tracker a created activity before any request is made.
        graph.tracker.onActivityCreated(Robolectric.buildActivity(Activity::class.java).get(), null)
    }

    @After
    fun tearDown() {
        System.clearProperty("hungrily.backend")
        server.shutdown()
    }

    private fun signIn(session: SessionState.SignedIn) = runBlocking {
        graph.setSession.execute(SetSessionInteractor.Param(session))
    }

    private suspend fun request() = graph.fetchGuestToken.execute(FetchGuestTokenUseCase.Param(cebu, cebuCity))

    /** Starts a request that never returns (the navigator takes over) and waits for the navigator. */
    private suspend fun requestHandedToTheNavigator() {
        // The request is launched rather than awaited, since it does not return once the navigator
        // takes over.
        CoroutineScope(Dispatchers.IO).launch { request() }
        // Polls up to 100 times at 50 ms, about five seconds, and stops waiting at the first
        // recorded call. A timeout on its own fails nothing; the assertions after it do.
        repeat(100) { if (graph.navigatorCalls.isEmpty()) delay(50) }
    }

    @Test
    fun anExpiredCustomerTokenLogsOutToWelcome() = runBlocking {
        signIn(SessionState.SignedIn.Pending("old-token", cebu, cebuCity))
        server.enqueue(MockResponse().setResponseCode(401).setBody("""{"error_code":"C002"}"""))

        requestHandedToTheNavigator()

        // A 401 on a Pending session gives exactly one navigator call and exactly one analytics
        // entry.
        assertEquals(listOf("setFlags" to listOf<Any?>(true, false)), graph.navigatorCalls)
        assertTrue(graph.analyticsLogs.single().contains("TornerelHttpRequestException"))
    }

    @Test
    fun aLockedAccountCodeOnAGuestSessionGoesBackToTheCaller() = runBlocking {
        signIn(SessionState.SignedIn.Confirmed("guest-token", cebu, cebuCity))
        server.enqueue(MockResponse().setResponseCode(403).setBody("""{"error_code":"C003"}"""))

        // With a Confirmed session, the 403 comes back to the caller as the exception itself. The
        // cast fails the test if the result is null or any other type.
        val error = runCatching { request() }.exceptionOrNull() as TornerelHttpRequestException

        assertEquals(403, error.code)
        assertTrue(graph.navigatorCalls.isEmpty())
    }

    @Test
    fun maintenanceOpensTheMaintenanceScreenWithTheServersMessage() = runBlocking {
        server.enqueue(MockResponse().setResponseCode(503).setBody("""{"messages":["Back in an hour"]}"""))

        requestHandedToTheNavigator()

        // The server's first message arrives with a trailing period added.
        assertEquals(listOf("onResult" to listOf<Any?>(null, "Back in an hour.")), graph.navigatorCalls)
    }
}

/*
 * Runs LoginPresenter.authenticate end to end against a BackendStub server that is started once
 * per class and published through the hungrily.backend system property, then checks the stored
 * session and the exact sequence of view calls. The logIn helper builds the presenter by hand from
 * an EngineGraph over the Robolectric application, wiring verification, password reset and
 * device-token collaborators to one shared AppSettings. A dynamic proxy records every LoginView
 * call as a string. The helper then waits until no child job of the shared scope is active before
 * it reads the session back. Each call starts from a cleared session and a freshly fetched guest
 * token.
 */
package app.login

import address4.City
import address4.Province
import analytics.VerificationManager
import app.di.AppBindingsModule
import app.errors.ScopeHolder
import app.eventbus.EventBusState
import app.eventbus.EventPublisher
import app.session3.SessionState
import app.settings.AppSettings
import config.SyncDeviceTokenProvider
import java.lang.reflect.Proxy
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.runBlocking
import net.tornerel.androidtoolbox.settings.KryptoType
import net.tornerel.hungrily.engine.EngineGraph
import net.tornerel.hungrily.engine.core.authentication.domain.FetchGuestTokenUseCase
import net.tornerel.hungrily.engine.core.devicetoken.data.DeviceTokenRepository
import net.tornerel.hungrily.engine.core.devicetoken.domain.SyncDeviceTokenUseCase
import net.tornerel.hungrily.engine.core.profile.data.ProfileRepository
import net.tornerel.hungrily.engine.core.profile.domain.FetchProfileVerificationCodeUseCase
import net.tornerel.hungrily.engine.core.profile.domain.ValidateVerificationCodeUseCase
import net.tornerel.hungrily.engine.core.resetpassword.data.ResetPasswordRepository
import net.tornerel.hungrily.engine.core.resetpassword.domain.GetResetTokenUseCase
import net.tornerel.hungrily.engine.core.resetpassword.domain.ResetPasswordUseCase
import net.tornerel.hungrily.engine.services.HGVerificationService
import org.junit.AfterClass
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.shadows.ShadowLooper
import stubs.backend.BackendStub

/** Log in with mobile number and password: LoginPresenter over the engine's services and the backend stand-in. */
@RunWith(RobolectricTestRunner::class)
class LoginPresenterTest {
    companion object {
        private lateinit var backend: BackendStub
        @BeforeClass @JvmStatic fun start() { backend = BackendStub.start(0); System.setProperty("hungrily.backend", backend.url()) }
        /**
         * The property is cleared before the stub stops, so later classes in the same JVM do not
         * inherit a URL that no longer answers.
         */
        @AfterClass @JvmStatic fun stop() { System.clearProperty("hungrily.backend"); backend.stop() }
    }

    /**
     * JUnit creates a new instance for each test method, so each test gets its own graph, call log
     * and scope.
     */
    private val graph = EngineGraph(RuntimeEnvironment.getApplication())
    /**
     * Each entry is the method name followed by the argument list's toString, or the bare name
     * when there are no arguments, e.g. "hideLoading" or "showToast[ERROR, …]".
     */
    private val calls = mutableListOf<String>()
    /**
     * The Unconfined dispatcher starts coroutines on the calling thread until their first
     * suspension; the wait loop in logIn polls this holder's job to know when the work has
     * finished.
     */
    private val scope = ScopeHolder(Dispatchers.Unconfined)

    private fun logIn(password: String): SessionState = runBlocking {
        // Clearing first and then fetching a guest token gives every call the same starting
        // session, whatever the previous test left behind.
        graph.sessionDao.clear()
        graph.fetchGuestToken.execute(FetchGuestTokenUseCase.Param(Province("Cebu", "0722"), City("Cebu City", "072217000")))
        val settings = AppSettings.getInstance(graph.context, KryptoType.NO_CRYPT)
        val profile = ProfileRepository(graph.customerDao, graph.customerSettingDao, graph.apiClient)
        val reset = ResetPasswordRepository(graph.apiClient)
        // The same ScopeHolder goes to the presenter and to the EventPublisher's EventBusState,
        // and the wait loop below watches that holder's job.
        val presenter = LoginPresenter(graph.authenticationService, graph.sessionStateChecker,
            HGVerificationService(VerificationManager(settings), FetchProfileVerificationCodeUseCase(graph.callbacks, profile),
                ValidateVerificationCodeUseCase(graph.callbacks, profile), GetResetTokenUseCase(graph.callbacks, reset), ResetPasswordUseCase(graph.callbacks, reset)),
            SyncDeviceTokenProvider(SyncDeviceTokenUseCase(graph.callbacks,
                DeviceTokenRepository(graph.apiClient, settings, AppBindingsModule.Companion.provideFirebaseMessaging()))),
            scope, EventPublisher(EventBusState(scope)))
        // The proxy stands in for a hand-written fake: every invoked LoginView method appends its
        // entry to calls and returns null.
        presenter.view = Proxy.newProxyInstance(LoginView::class.java.classLoader, arrayOf(LoginView::class.java)) { _, m, args ->
            calls += m.name + (args?.toList() ?: ""); null } as LoginView
        presenter.authenticate("9171234567", password)
        // the device token's Task answers on the main looper
        while (scope.job.children.any { it.isActive }) { ShadowLooper.idleMainLooper(); Thread.sleep(10) }
        // The session is read back through the engine's own use case rather than the DAO, so the
        // result reflects how the app will see it.
        graph.getSession.execute(Unit).session
    }

    @Test
    fun theSeedCustomerLogsInAndTheSessionBecomesACustomerSession() {
        val session = logIn("password123")
        // Three things must hold together: the state is Pending, the stored row is marked
        // AUTHENTICATED, and the view received exactly these two calls, with no toast and no
        // clearPassword.
        assertTrue(session is SessionState.SignedIn.Pending)
        assertEquals("AUTHENTICATED", graph.sessionDao.get()!!.type)
        assertEquals(listOf("hideLoading", "navigateToHome"), calls)
    }

    @Test
    fun aWrongPasswordClearsThePasswordAndShowsTheError() {
        // A rejected password must leave the session short of Pending and must produce exactly
        // three view calls in this order. The showToast argument list has to begin with ERROR, and
        // passing calls[2] as the assertion message shows the actual entry when the check fails.
        assertTrue(logIn("wrong") !is SessionState.SignedIn.Pending)
        assertEquals("hideLoading", calls[0])
        assertEquals("clearPassword", calls[1])
        assertTrue(calls[2], calls[2].startsWith("showToast[ERROR"))
        assertEquals(3, calls.size)
    }
}

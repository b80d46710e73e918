/*
 * Checks session handling through EngineGraph against a backend started once for the class: a
 * guest token then a login, the refusal to log in without a guest session, the profile loaded when
 * not stored, and a password change. Each test builds a new graph and clears the session row, so
 * it starts with no session. The password-change test sets the password back at the end because
 * the backend stays up for the tests that follow.
 */
package net.tornerel.hungrily.engine

import address4.City
import address4.Province
import app.session3.SessionState
import kotlinx.coroutines.runBlocking
import config.ChangePasswordProvider
import net.tornerel.hungrily.engine.core.authentication.domain.FetchGuestTokenUseCase
import net.tornerel.hungrily.engine.core.changepassword.data.ChangePasswordRepository
import net.tornerel.hungrily.engine.core.changepassword.domain.ChangePasswordUseCase
import session2.SaveTokenInteractor
import net.tornerel.hungrily.engine.core.profile.data.ProfileRepository
import net.tornerel.hungrily.engine.core.profile.domain.DeleteCustomerAccountUseCase
import net.tornerel.hungrily.engine.core.profile.domain.FetchCustomerProfileUseCase
import net.tornerel.hungrily.engine.core.profile.domain.FetchProfileVerificationCodeUseCase
import net.tornerel.hungrily.engine.core.profile.domain.GetCustomerProfileUseCase
import net.tornerel.hungrily.engine.core.profile.domain.LoadCustomerProfileUseCase
import net.tornerel.hungrily.engine.core.profile.domain.SaveCustomerProfileUseCase
import net.tornerel.hungrily.engine.core.profile.domain.UpdateProfileUseCase
import net.tornerel.hungrily.engine.core.profile.domain.ValidateDeletionCodeUseCase
import net.tornerel.hungrily.engine.core.profile.domain.ValidateVerificationCodeUseCase
import net.tornerel.hungrily.engine.services.HGProfileService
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
        // With no session row the checker reports available.
        assertTrue(graph.sessionStateChecker.isAvailable())

        val cebu = Province("Cebu", "0722")
        val cebuCity = City("Cebu City", "072217000")
        // A guest token with Cebu as province and city; the guest's location is checked again
        // after login.
        val guest = graph.fetchGuestToken.execute(FetchGuestTokenUseCase.Param(cebu, cebuCity))

        assertTrue(graph.sessionStateChecker.isEnabled())
        val guestRow = graph.sessionDao.get()!!
        // Token and type are compared as pairs, so a failure shows both.
        assertEquals(guest.guestToken to "GUEST", guestRow.token to guestRow.type)

        graph.authenticationService.authenticate("9171234567", "password123")

        assertTrue(graph.sessionStateChecker.isValid())
        // A login leaves the session in the Pending signed-in state; the cast fails for any other
        // state.
        val session = graph.getSession.execute(Unit).session as SessionState.SignedIn.Pending
        assertNotEquals(guest.guestToken, session.token)
        // the guest's location carries into the customer's session
        assertEquals(cebu to cebuCity, session.province to session.city)
        assertEquals("AUTHENTICATED", graph.sessionDao.get()!!.type)
        assertEquals("9171234567", graph.customerDao.get()!!.mobilePhone)
    }

    @Test
    fun onlyAGuestMayLogIn() = runBlocking {
        // With no guest session, authenticate throws IllegalStateException and the state stays
        // available.
        val error = runCatching { graph.authenticationService.authenticate("9171234567", "password123") }.exceptionOrNull()
        assertTrue(error is IllegalStateException)
        assertTrue(graph.sessionStateChecker.isAvailable())
    }

    @Test
    fun theProfileIsFetchedWhenNotStoredThenKept() = runBlocking {
        graph.logIn()
        // The stored customer is removed after logIn, so loading the profile must go to the
        // backend.
        graph.customerDao.clear()
        val c = graph.callbacks
        val repository = ProfileRepository(graph.customerDao, graph.customerSettingDao, graph.apiClient)
        val get = GetCustomerProfileUseCase(c, repository)
        val save = SaveCustomerProfileUseCase(c, repository)
        // The get and save instances are shared: the update and fetch paths reuse them.
        val service = HGProfileService(
            UpdateProfileUseCase(c, repository, get, save),
            LoadCustomerProfileUseCase(c, FetchCustomerProfileUseCase(c, repository, save), get), save,
            ValidateVerificationCodeUseCase(c, repository), FetchProfileVerificationCodeUseCase(c, repository),
            ValidateDeletionCodeUseCase(c, repository), DeleteCustomerAccountUseCase(c, repository)
        )

        // loadProfile falls back to fetching, and the fetched profile is saved, so the customer
        // row is back.
        assertEquals("Maria", service.loadProfile().firstName)
        assertTrue(service.isVerified())
        assertEquals("9171234567", graph.customerDao.get()!!.mobilePhone)
    }

    @Test
    fun aChangedPasswordKeepsTheCustomerSignedInWithTheNewToken() = runBlocking {
        graph.logIn()
        val oldToken = graph.sessionDao.get()!!.token
        // The change-password use case comes from the provider; a SaveTokenInteractor over the
        // session repository stores the returned token.
        val changePassword = ChangePasswordProvider(ChangePasswordUseCase(
            graph.callbacks, ChangePasswordRepository(graph.apiClient), SaveTokenInteractor(graph.callbacks, graph.sessionRepository)
        )).getChangePasswordUseCase()

        val result = changePassword.execute(ChangePasswordUseCase.Param("password123", "password456"))

        assertEquals(result.newToken, graph.sessionDao.get()!!.token)
        // The new token replaces the old one and the session stays valid.
        assertNotEquals(oldToken, result.newToken)
        assertTrue(graph.sessionStateChecker.isValid())
        // and back, with the new token, for the other tests
        changePassword.execute(ChangePasswordUseCase.Param("password456", "password123"))
        // runBlocking's last expression sets the test's return type; ending with Unit keeps it a
        // void method as JUnit 4 requires, instead of returning execute's result.
        Unit
    }
}

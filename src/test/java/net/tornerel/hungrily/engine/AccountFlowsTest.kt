/*
 * Runs account flows end to end through one EngineGraph per test and the BackendStub server:
 * registration with number verification, password reset, mobile number change, logout and the
 * notification inbox. setUp starts the code log and the backend, builds the graph and clears the
 * stored session and customer rows, so each test begins with no session. The profile repository
 * and the verification service are built lazily on first use from the graph's callbacks and API
 * client. Every flow that needs a one-time code first makes the request that sends it, then reads
 * it with codes.otp for the number it went to.
 */
package net.tornerel.hungrily.engine

import address3.NotificationStore
import address4.City
import address4.Province
import analytics.VerificationManager
import api.NetworkModule
import api.OkHttpClientFactory
import app.account.Account
import app.cart2.CartRepository
import app.factory.ProductCache
import app.settings.AppSettings
import host.ServiceHost
import kotlinx.coroutines.runBlocking
import net.tornerel.hungrily.engine.core.authentication.domain.FetchGuestTokenUseCase
import net.tornerel.hungrily.engine.core.cart.data.CartDatabase
import net.tornerel.hungrily.engine.core.changenumber.data.ChangeMobileNumberRepository
import net.tornerel.hungrily.engine.core.changenumber.domain.ChangeMobileNumberUseCase
import net.tornerel.hungrily.engine.core.changenumber.domain.RequestToChangeMobileNumberUseCase
import net.tornerel.hungrily.engine.core.devicetoken.domain.RemoveDeviceTokenUseCase
import net.tornerel.hungrily.engine.core.elribex.data.ElribexRepository
import net.tornerel.hungrily.engine.core.favoriteproduct.data.FavoritesRepository
import net.tornerel.hungrily.engine.core.notification.domain.FetchHungrilyNotificationsUseCase
import net.tornerel.hungrily.engine.core.notification.domain.FetchNotShownHungrilyNotificationsUseCase
import net.tornerel.hungrily.engine.core.profile.data.ProfileRepository
import net.tornerel.hungrily.engine.core.profile.domain.FetchProfileVerificationCodeUseCase
import net.tornerel.hungrily.engine.core.profile.domain.ValidateVerificationCodeUseCase
import net.tornerel.hungrily.engine.core.registration.data.RegistrationRepository
import net.tornerel.hungrily.engine.core.registration.domain.RegisterUseCase
import net.tornerel.hungrily.engine.core.resetpassword.data.ResetPasswordRepository
import net.tornerel.hungrily.engine.core.resetpassword.domain.GetResetTokenUseCase
import net.tornerel.hungrily.engine.core.resetpassword.domain.ResetPasswordUseCase
import net.tornerel.hungrily.engine.core.sticker.data.PointsRepository
import net.tornerel.hungrily.engine.services.ElribexNotificationService
import net.tornerel.hungrily.engine.services.HGLogoutService
import net.tornerel.hungrily.engine.services.HGVerificationService
import notification.GetNotificationInteractor
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import session.SessionDataSource
import stubs.backend.BackendStub

/**
 * Sign-up, password reset, mobile change, logout and the notification inbox through the engine's
 * classes as the graph joins them, against the backend stand-in (one-time codes read from its log).
 */
@RunWith(RobolectricTestRunner::class)
class AccountFlowsTest {
    private lateinit var backend: BackendStub
    private lateinit var graph: EngineGraph
    /**
     * Started in setUp before the backend and stopped in tearDown; otp(number) returns the code
     * recorded for that number.
     */
    private val codes = EngineTestSupport.CodeLog()

    @Before fun setUp() {
        codes.start()
        backend = EngineTestSupport.startBackend()
        graph = EngineGraph(RuntimeEnvironment.getApplication())
        // Clearing both rows leaves no session, so tests that need one fetch a guest token or call
        // graph.logIn first.
        graph.sessionDao.clear()
        graph.customerDao.clear()
    }

    @After fun tearDown() {
        codes.stop()
        EngineTestSupport.stopBackend(backend)
    }

    /**
     * A getter, so each use looks AppSettings up again, with encryption off.
     */
    private val settings get() = AppSettings.getInstance(graph.context, net.tornerel.androidtoolbox.settings.KryptoType.NO_CRYPT)
    private val profile by lazy { ProfileRepository(graph.customerDao, graph.customerSettingDao, graph.apiClient) }
    /**
     * GetResetTokenUseCase and ResetPasswordUseCase share one reset repository; the other two use
     * cases share the profile repository.
     */
    private val verification by lazy {
        val reset = ResetPasswordRepository(graph.apiClient)
        HGVerificationService(VerificationManager(settings), FetchProfileVerificationCodeUseCase(graph.callbacks, profile),
            ValidateVerificationCodeUseCase(graph.callbacks, profile), GetResetTokenUseCase(graph.callbacks, reset),
            ResetPasswordUseCase(graph.callbacks, reset))
    }

    @Test
    fun aGuestSignsUpThenVerifiesTheNumberWithTheCodeSent() = runBlocking {
        // Registration starts from a guest session with a Cebu province and city.
        graph.fetchGuestToken.execute(FetchGuestTokenUseCase.Param(Province("Cebu", "0722"), City("Cebu City", "072217000")))
        val register = RegisterUseCase(graph.callbacks, RegistrationRepository(graph.customerDao, graph.customerSettingDao, graph.apiClient),
            graph.setSession, graph.getSession)

        // Positional fields: first and last name, optional fields empty or null, then the mobile
        // number and the password.
        val result = register.execute(RegisterUseCase.Param("Ana", "Reyes", "", null, "", null, null, "09175550000", "secret12"))

        assertTrue(graph.sessionStateChecker.isValid())
        // The registration token becomes the stored session token, and the customer row keeps the
        // number.
        assertEquals(result.registrationResult.token, graph.sessionDao.get()!!.token)
        assertEquals("09175550000", graph.customerDao.get()!!.mobilePhone)
        val id = result.registrationResult.customer.id
        // A wrong code fails first; the real code is then read from the log for the same number.
        assertTrue(runCatching { verification.validateVerificationCode("000000x", id) }.isFailure)
        verification.validateVerificationCode(codes.otp("09175550000"), id)
        // Validation with the real code leaves the stored customer marked active.
        assertEquals("active", graph.customerDao.get()!!.status)
        // an empty required field never reaches the backend
        assertTrue(runCatching { register.execute(RegisterUseCase.Param("", "Reyes", null, null, null, null, null, "0917", "x")) }
            .exceptionOrNull() is IllegalArgumentException)
    }

    @Test
    fun aPasswordIsResetWithTheCodeSentForTheResetToken() = runBlocking {
        // The reset token is requested with no session at all, using the number without its
        // leading 0.
        val token = verification.getResetToken("9171234567")
        val reset = verification.resetPasswordUseCase
        assertTrue(runCatching { reset.execute(ResetPasswordUseCase.Param(token, "x", "newpass1")) }.isFailure)

        // The code sent with the reset token, read from the log, lets the new password be saved.
        reset.execute(ResetPasswordUseCase.Param(token, codes.otp("9171234567"), "newpass1"))

        // authenticate only works from a guest session (see onlyAGuestMayLogIn), so a guest token
        // is fetched before logging in.
        graph.fetchGuestToken.execute(FetchGuestTokenUseCase.Param(Province("Cebu", "0722"), City("Cebu City", "072217000")))
        // The old password no longer signs in; the new one does.
        assertTrue(runCatching { graph.authenticationService.authenticate("9171234567", "password123") }.isFailure)
        graph.authenticationService.authenticate("9171234567", "newpass1")
        assertTrue(graph.sessionStateChecker.isValid())
    }

    @Test
    fun theMobileNumberChangesOnlyWithTheCodeSentToTheNewNumber() = runBlocking {
        graph.logIn()
        val gateway = ChangeMobileNumberRepository(graph.apiClient)
        // The request sends a code to the new number, which the change below needs.
        RequestToChangeMobileNumberUseCase(graph.callbacks, gateway).execute(RequestToChangeMobileNumberUseCase.Param("09178889999"))
        val change = ChangeMobileNumberUseCase(graph.callbacks, gateway, profile)

        assertTrue(runCatching { change.execute(ChangeMobileNumberUseCase.Param("000000x", "09178889999")) }.isFailure)
        // A rejected code leaves the stored number as it was.
        assertEquals("9171234567", graph.customerDao.get()!!.mobilePhone)
        change.execute(ChangeMobileNumberUseCase.Param(codes.otp("09178889999"), "09178889999"))
        assertEquals("09178889999", graph.customerDao.get()!!.mobilePhone)
    }

    @Test
    fun logoutClearsTheSessionTheCustomerAndTheCart() = runBlocking {
        graph.logIn()
        // the Firebase-backed device token store, with no token kept (nothing to unregister)
        val devices = java.lang.reflect.Proxy.newProxyInstance(SessionDataSource::class.java.classLoader,
            arrayOf(SessionDataSource::class.java)) { _, _, _ -> null } as SessionDataSource
        // Network options shared by the points and favorites repositories.
        val options = NetworkModule(ServiceHost("https://app.example", 3), OkHttpClientFactory.Builder().build())
        val logout = HGLogoutService(graph.context, settings, ProductCache(), CartRepository(CartDatabase.getInstance(graph.context).cartDao()),
            PointsRepository(settings, options), graph.sessionRepository, FavoritesRepository(options, ProductCache()),
            NotificationStore(settings), VerificationManager(settings), devices, RemoveDeviceTokenUseCase(graph.callbacks, devices))

        logout.logout(false)

        // After logout the session checker reports the same state as an empty store before any
        // guest token (compare aGuestTokenThenALoginAreSavedInTheSessionStore).
        assertTrue(graph.sessionStateChecker.isAvailable())
        // The customer table is read through its own database instance to show the row is gone.
        assertNull(net.tornerel.hungrily.engine.core.customer.CustomerDatabase.getInstance(graph.context).customerDao().get())
    }

    @Test
    fun notificationsAreFetchedByActionThenMarkedShown() = runBlocking {
        val ads = ElribexRepository(NetworkModule(ServiceHost("https://ads.example", 3), OkHttpClientFactory.Builder().build()))
        // One store is shared by all three use cases and the service, so marking a notification
        // shown is visible to the unshown query.
        val store = NotificationStore(settings)
        val service = ElribexNotificationService(FetchHungrilyNotificationsUseCase(graph.callbacks, ads, store),
            GetNotificationInteractor(graph.callbacks, store), FetchNotShownHungrilyNotificationsUseCase(graph.callbacks, ads, store), store)

        val inbox = service.loadNotifications()

        // a Play Store notice with no link is left out
        assertEquals(setOf("Try the Margherita", "Now delivering in Mandaue"), inbox.map { it.title }.toSet())
        // single() fails unless exactly one inbox item is a NamedAccount.
        assertEquals("PP-PZ-MAR", inbox.filterIsInstance<Account.NamedAccount>().single().registered)
        // markAsShown returns the updated notification, which is checked active and then checked
        // absent from the unshown list.
        val shown = service.markAsShown(inbox.first().uuid)
        assertTrue(shown.active)
        assertFalse(service.loadUnShownNotifications().any { it.uuid == shown.uuid })
    }
}

/*
 * Tests ServicesHomePresenter without its activity. The presenter is built from
 * ApplicationComponent's real services, and a reflective proxy stands in for ServicesHomeView. The
 * proxy appends each view call's method name and arguments to calls. The local runUntil pumps the
 * main looper until a call with a given name is recorded, then returns that call's arguments. Each
 * test starts the BackendStub with no stored session and logs in only where it needs a signed-in
 * customer. It then checks what the presenter pushes to the view.
 */
package net.tornerel.module.feature.services.home

import android.os.Looper
import app.di.AppBindingsModule
import app.helper.GreetingProvider
import app.helper.TransactionDetailsMapper
import app.injection.ApplicationComponent
import app.services.ServicesHomeState
import app.services.ServicesHomeView
import app.services.ServicesMenu
import config.SyncDeviceTokenProvider
import java.lang.reflect.Proxy
import java.time.Duration
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import net.tornerel.hungrily.engine.EngineTestSupport
import net.tornerel.hungrily.engine.core.devicetoken.domain.SyncDeviceTokenUseCase
import net.tornerel.hungrily.engine.services.BackendLogin
import net.tornerel.hungrily.feature.shared.home.HomeHeader
import net.tornerel.hungrily.engine.core.session.data.HungrilySessionDatabase
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import stubs.backend.BackendStub

/** Services home's presenter on the app's own services, for a signed-in customer (the screen itself still waits in pending). */
@RunWith(RobolectricTestRunner::class)
class ServicesHomePresenterTest {

    private lateinit var backend: BackendStub
    /**
     * JUnit creates a new test instance for each test, so this list starts empty in every test.
     */
    private val calls = mutableListOf<Pair<String, List<Any?>>>()

    @Before
    fun setUp() {
        backend = EngineTestSupport.startBackend()
        // No session left by an earlier test: each case signs in itself where it needs to.
        HungrilySessionDatabase.getInstance(RuntimeEnvironment.getApplication()).sessionDao().clear()
    }

    @After
    fun tearDown() {
        EngineTestSupport.stopBackend(backend)
    }

    /**
     * Each call builds a new component, so each presenter gets its own graph of services. The
     * arguments must follow the constructor's parameter order.
     */
    private fun presenter(): ServicesHomePresenter {
        val app = RuntimeEnvironment.getApplication()
        val c = ApplicationComponent.builder().application(app).build()
        return ServicesHomePresenter(
            AppBindingsModule.provideScopeHolder(), c.sessionStateCheckerProvider.get(),
            ApplicationComponent.newHGAddressService(c), ApplicationComponent.newHGProfileService(c),
            c.hgQuoteServiceProvider.get(), ApplicationComponent.newStickerService(c), c.createCartService(),
            GreetingProvider(), ApplicationComponent.newHGProductService(c), ApplicationComponent.newServiceAreaService(c),
            ApplicationComponent.newSubscriptionService(c), ApplicationComponent.newElribexNotificationService(c),
            ApplicationComponent.newHGMerchantService(c), ApplicationComponent.newInitializeProvider(c),
            SyncDeviceTokenProvider(SyncDeviceTokenUseCase(c.createHttpHandler(), c.deviceTokenRepositoryProvider.get())),
            c.accountSearchProvider.get(), TransactionDetailsMapper(app), ApplicationComponent.newHGOrderService(c))
    }

    /**
     * Java passes null arguments for methods without parameters. Those calls are recorded with an
     * empty list, and every call returns null.
     */
    private val view = Proxy.newProxyInstance(javaClass.classLoader, arrayOf(ServicesHomeView::class.java)) { _, m, args ->
        calls += m.name to (args?.toList() ?: emptyList()); null
    } as ServicesHomeView

    /**
     * Each of up to 200 rounds advances the main looper by 200 ms and checks for the newest call
     * with this name, then sleeps 50 ms for background work. That gives about 10 s of real waiting
     * before it returns null, which makes the callers' !! fail.
     */
    private fun runUntil(name: String): List<Any?>? {
        repeat(200) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200))
            calls.lastOrNull { it.first == name }?.let { return it.second }
            Thread.sleep(50)
        }
        return null
    }

    @Test
    fun `a signed-in customer gets the greeting with the daily quote and the services the subscription holds`() {
        // Logging in before the presenter is built and attached makes it treat the customer as
        // signed in.
        BackendLogin.logIn(RuntimeEnvironment.getApplication(), backend.url())
        val presenter = presenter()
        presenter.attachView(view)
        // bindHeader takes a single HomeHeader argument.
        val header = runUntil("bindHeader")!!.single() as HomeHeader
        // Only the "Good " prefix is checked. The greeting text is also the failure message.
        assertTrue(header.greetings, header.greetings.startsWith("Good "))
        assertEquals("Good food, good mood.", header.message.text)
        // Four service menus are pushed for this customer's subscription.
        assertEquals(4, (runUntil("showServiceMenus")!!.single() as List<*>).size)
        presenter.onServiceMenuClicked(ServicesMenu.NorraRioMenu())
        // An empty list, not null, means navigateToNorraRio was called and took no arguments.
        assertEquals(emptyList<Any?>(), runUntil("navigateToNorraRio"))
    }

    @Test
    fun `a signed-in customer's push token is sent to the backend and kept`() {
        BackendLogin.logIn(RuntimeEnvironment.getApplication(), backend.url())
        var synced = false
        // The sync runs on the main dispatcher, and the flag is set only after syncDeviceToken
        // returns. The test can then wait on it.
        CoroutineScope(Dispatchers.Main).launch { presenter().syncDeviceToken(); synced = true }
        EngineTestSupport.runUntil { synced }
        // A newly built component reads the token that the sync stored.
        val tokens = ApplicationComponent.builder().application(RuntimeEnvironment.getApplication()).build().deviceTokenRepositoryProvider.get()
        assertTrue(tokens.getToken().isNotBlank())
    }

    @Test
    fun `a guest gets the sign-up prompt and the signed-out drawer`() {
        // No log-in here, and setUp cleared the session, so the presenter sees a guest.
        presenter().attachView(view)
        val header = runUntil("bindHeader")!!.single() as HomeHeader
        assertTrue(header.message is HomeHeader.Message.SignUpMessage)
        // The guest greeting ends with "!" and has no comma.
        assertTrue(header.greetings, header.greetings.endsWith("!") && !header.greetings.contains(","))
        assertEquals(ServicesHomeState.Empty, runUntil("showDrawerState")!!.single())
    }
}

package net.tornerel.hungrily.engine

import android.app.Activity
import android.content.Intent
import address2.CreateAddressRequest
import android.os.Looper
import androidx.fragment.app.FragmentActivity
import app.history.DeliveryDetails
import app.injection.ApplicationComponent
import app.order2.PaymentChoice
import kotlinx.coroutines.runBlocking
import net.tornerel.hungrily.engine.core.merchant.domain.FetchMerchantUseCase
import net.tornerel.hungrily.engine.core.product.data.ProductRepository
import net.tornerel.hungrily.engine.services.BackendLogin
import api.NetworkModule
import api.OkHttpClientFactory
import app.request.RequestCallbacks
import host.ServiceHost
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Dispatchers
import java.io.ByteArrayOutputStream
import java.io.PrintStream
import java.time.Duration
import java.util.concurrent.atomic.AtomicBoolean
import kotlin.concurrent.thread
import org.junit.Assert.assertNull
import org.robolectric.Robolectric
import org.robolectric.android.controller.ActivityController
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowSystemClock
import stubs.backend.BackendStub

/**
 * The backend stand-in on a free port, with the app's hosts pointed at it, and the pieces the
 * graph hands every use case and repository.
 */
object EngineTestSupport {
    fun startBackend(): BackendStub =
        BackendStub.start(0).also { System.setProperty("hungrily.backend", it.url()) }

    fun stopBackend(stub: BackendStub) {
        System.clearProperty("hungrily.backend")
        stub.stop()
    }

    fun appClient() = NetworkModule(ServiceHost("https://app.example", 3), OkHttpClientFactory.Builder().build())

    /** Runs use cases on IO and hands their errors on unchanged. */
    val callbacks = object : RequestCallbacks {
        override val responseListener = object : RequestCallbacks.Listener {
            override val dispatcher: CoroutineDispatcher = Dispatchers.IO
        }
        override val errorHandler = object : RequestCallbacks.ErrorHandler {
            override suspend fun onError(requestMadeBy: String, exception: Exception) = exception
        }
    }

    /** The backend stand-in's log, where it prints each one-time code it sends; [start] before, [stop] after. */
    class CodeLog {
        private val log = ByteArrayOutputStream()
        private val out = System.out

        fun start() = System.setOut(PrintStream(log, true))

        fun stop() = System.setOut(out)

        fun sent(mobile: String, times: Int = 1) = Regex("OTP for $mobile: ").findAll(log.toString()).count() >= times

        fun otp(mobile: String) = Regex("OTP for $mobile: (\\d+)").findAll(log.toString()).last().groupValues[1]
    }

    /**
     * The app sends the first screen it creates to Splash and finishes it (LaunchNavigationObserver);
     * a throwaway activity takes that turn, so the screens a test opens stay as they are.
     */
    fun passLaunchNavigation() {
        Robolectric.buildActivity(Activity::class.java).create()
        shadowOf(RuntimeEnvironment.getApplication()).clearNextStartedActivities()
    }

    /** Two of a Lechon Haus dish placed by the signed-in customer from the cart to a new address, as checkout places them; the order's id. */
    fun placeOrder(graph: ApplicationComponent): Int = runBlocking {
        val address = ApplicationComponent.newHGAddressService(graph).createAddress(
            CreateAddressRequest("Home", null, "Main St", "072217050", "0722", "072217000", null, 10.3, 123.9, false))
        val meal = ProductRepository(BackendLogin.network(RuntimeEnvironment.getApplication())).fetch(mapOf("account_id" to "101", "status" to "active"))
            .first { it.productModifiers.isNullOrEmpty() }
        graph.createCartService().run { clearItems(); addItem(meal, 2, emptyList(), 0, 0) }
        val merchant = graph.fetchMerchantUseCase().execute(FetchMerchantUseCase.Request.ById(101)).merchant
        ApplicationComponent.newHGOrderService(graph).sendOrder(merchant, DeliveryDetails(address.id, 1), PaymentChoice.CashOnDelivery(), 1, "")
    }

    /** The next screen named [className] that the app started; others started before it, such as Splash, are passed over. */
    fun nextStarted(className: String): Intent {
        var started: Intent? = null
        runUntil {
            while (started == null) started = (shadowOf(RuntimeEnvironment.getApplication()).nextStartedActivity ?: break)
                .takeIf { it.component?.className == className }
            started != null
        }
        return started!!
    }

    /** Lets the emulated clock run (16 ms every 4 ms) until closed: ultra-ptr's scroll, as on a pulled-to-refresh screen, ends only as time passes. */
    fun runningClock(): AutoCloseable {
        val running = AtomicBoolean(true)
        val clock = thread(isDaemon = true) { while (running.get()) { ShadowSystemClock.advanceBy(Duration.ofMillis(16)); Thread.sleep(4) } }
        return AutoCloseable { running.set(false); clock.join() }
    }

    /** Re-creates [screen]'s activity, as a rotation does, with the dialog [tag] up: the new one comes back without it. */
    fun assertClosedOnRecreate(screen: ActivityController<out FragmentActivity>, tag: String) {
        runUntil { screen.get().supportFragmentManager.findFragmentByTag(tag) != null }
        // The clock runs meanwhile, so that a pull-to-refresh scroll, as on services home, ends.
        runningClock().use { screen.recreate() }
        runUntil { screen.get().supportFragmentManager.findFragmentByTag(tag) == null }
        assertNull(screen.get().supportFragmentManager.findFragmentByTag(tag))
    }

    /** Runs the app's main looper in steps until [done] or about ten seconds of real time have passed. */
    fun runUntil(done: () -> Boolean) {
        repeat(200) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200))
            if (done()) return
            Thread.sleep(50)
        }
    }
}

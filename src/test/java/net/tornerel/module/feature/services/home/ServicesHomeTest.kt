/*
 * Runs ServicesHomeActivity through Robolectric against a BackendStub and checks what its menus
 * and drawer launch. The tests also cover launch posters, the sticker count, city topics and the
 * guest city picker. open builds the screen, keeps its controller in screen, and waits until the
 * greeting is shown and five service menus are laid out. tap clears earlier launches, clicks, and
 * returns the next activity started, so each tap's result is separate. The session is cleared
 * before and after every test, so a test is a guest unless it logs in itself.
 */
package net.tornerel.module.feature.services.home

import android.app.Activity
import android.content.Intent
import app.injection.ApplicationComponent
import net.tornerel.hungrily.HGApplication
import net.tornerel.hungrily.engine.services.BackendLogin
import net.tornerel.hungrily.feature.shared.sheets.verification.VerificationBottomSheetDialog
import net.tornerel.module.feature.welcome.selectlocation.SelectLocationActivity
import servicearea.ServiceAreaCityFlexiItem
import android.os.Looper
import java.time.Duration
import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager2.widget.ViewPager2
import kotlinx.coroutines.runBlocking
import net.tornerel.module.feature.services.home.carousel.CarouselDialog
import net.tornerel.hungrily.R
import net.tornerel.hungrily.engine.EngineGraph
import net.tornerel.hungrily.engine.EngineTestSupport
import net.tornerel.hungrily.engine.EngineTestSupport.runUntil
import net.tornerel.hungrily.engine.core.session.data.HungrilySessionDatabase
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import com.google.firebase.ktx.Firebase
import com.google.firebase.messaging.ktx.messaging
import net.tornerel.hungrily.engine.core.address.data.AddressesDatabase
import address.AddressDB
import stubs.backend.BackendStub

/** Services home as the app runs it, against the backend stand-in. */
@RunWith(RobolectricTestRunner::class)
class ServicesHomeTest {
    private lateinit var backend: BackendStub
    private val app get() = RuntimeEnvironment.getApplication()

    @Before
    fun setUp() {
        backend = EngineTestSupport.startBackend()
        HungrilySessionDatabase.getInstance(app).sessionDao().clear()
    }

    @After
    fun tearDown() {
        HungrilySessionDatabase.getInstance(app).sessionDao().clear()
        EngineTestSupport.stopBackend(backend)
    }

    /**
     * Set by open. The sticker test hands it to assertClosedOnRecreate, which needs the controller
     * and not only the activity.
     */
    private lateinit var screen: ActivityController<ServicesHomeActivity>

    private fun open(): ServicesHomeActivity {
        screen = Robolectric.buildActivity(ServicesHomeActivity::class.java).setup()
        val home = screen.get()
        val menus = home.findViewById<RecyclerView>(R.id.rvServiceMenus)
        // The home is ready when the greeting is non-empty and exactly five menu rows are
        // attached.
        runUntil { home.findViewById<TextView>(R.id.tvGreetings).text.isNotEmpty() && menus.childCount == 5 }
        return home
    }

    /** Taps [view] and returns the screen it starts. */
    private fun tap(view: View): Intent {
        // Clearing first ensures the intent returned is the one this click started, and reading
        // nextStartedActivity consumes it.
        val shadowApp = shadowOf(app)
        shadowApp.clearNextStartedActivities()
        view.performClick()
        runUntil { shadowApp.peekNextStartedActivity() != null }
        return shadowApp.nextStartedActivity
    }

    @Test
    fun `a service a signed-in customer chooses opens its screen`() {
        runBlocking { EngineGraph(app).logIn() }
        val home = open()
        val menus = home.findViewById<RecyclerView>(R.id.rvServiceMenus)
        // The third service row opens reservations of type VENUE.
        val venue = tap(menus.getChildAt(2))
        assertEquals("net.tornerel.module.reservations.home.ReservationHomeActivity", venue.component?.className)
        assertEquals("ReservationHomeArgument(type=VENUE)", venue.extras?.get("feature-reservation-args.reservationtype").toString())
        // The first service row opens food delivery.
        assertEquals("net.tornerel.module.fooddelivery.home.FoodDeliveryHomeActivity", tap(menus.getChildAt(0)).component?.className)
    }

    @Test
    fun `a launch poster brought into view is not shown again, and dismissing closes the dialog`() {
        runBlocking { EngineGraph(app).logIn() }
        var posters: CarouselDialog? = null
        val home = open()
        // Waits until the carousel fragment exists and has created its view.
        runUntil { posters = home.supportFragmentManager.findFragmentByTag("carousel") as? CarouselDialog; posters?.view != null }
        assertEquals(2, posters!!.posters.size)
        val seen = posters!!.posters[1].notification.uuid
        // Paging to the second poster brings it into view, which is what marks it as seen.
        posters!!.requireView().findViewById<ViewPager2>(R.id.vpPosters).currentItem = 1
        posters!!.requireView().findViewById<View>(R.id.btnDismiss).performClick()
        runUntil { posters!!.dialog?.isShowing != true }
        // A second home is opened and may show the carousel again, but without the seen poster.
        val again = open()
        // Pumps about 4 s of looper time with no exit condition, because the expected outcome is
        // that the seen poster never appears.
        repeat(20) { shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200)); Thread.sleep(50) }
        val shownAgain = (again.supportFragmentManager.findFragmentByTag("carousel") as? CarouselDialog)?.posters.orEmpty()
        // Only the seen poster's uuid is filtered for, so other posters may still be shown.
        assertEquals(emptyList<String>(), shownAgain.map { it.notification.uuid }.filter { it == seen })
    }

    @Test
    fun `launch posters that two refreshes show at once open once`() {
        runBlocking { EngineGraph(app).logIn() }
        val home = open()
        var posters: CarouselDialog? = null
        runUntil { posters = home.supportFragmentManager.findFragmentByTag("carousel") as? CarouselDialog; posters?.view != null }
        // The post-log-in refresh and the resume path both show them, the second before the first is committed.
        home.showFlexibleItems(posters!!.posters)
        home.showFlexibleItems(posters!!.posters)
        // Runs the queued transactions so the count includes whatever both calls added.
        home.supportFragmentManager.executePendingTransactions()
        assertEquals(1, home.supportFragmentManager.fragments.count { it is CarouselDialog })
    }

    @Test
    fun `the drawer's entries open the customer's screens`() {
        runBlocking { EngineGraph(app).logIn() }
        val home = open()
        // The drawer's user name is shown only once the signed-in profile has loaded.
        runUntil { home.findViewById<View>(R.id.tvUserName).isShown }
        // The drawer entries are tapped in this order, and each tap's started screen is recorded
        // by its simple class name.
        val opened = listOf(R.id.btnPersonalDetails, R.id.btnTransactions, R.id.btnAddresses, R.id.btnHelp)
            .map { tap(home.findViewById(it)).component?.className?.substringAfterLast('.') }
        assertEquals(listOf("ProfileActivity", "TransactionHistoryActivity", "AddressActivity", "HelpActivity"), opened)
    }

    @Test
    fun `a guest's drawer entries ask to sign up, but help opens`() {
        val home = open()
        // A guest's drawer shows the sign-up/log-in entry.
        assertEquals(View.VISIBLE, home.findViewById<View>(R.id.tvSignupLogin).visibility)
        // A guest tapping transactions is sent to AuthenticationActivity instead of the history.
        assertEquals("AuthenticationActivity", tap(home.findViewById(R.id.btnTransactions)).component?.className?.substringAfterLast('.'))
        assertEquals("HelpActivity", tap(home.findViewById(R.id.btnHelp)).component?.className?.substringAfterLast('.'))
    }

    @Test
    fun `the drawer's sticker count, one per order, opens the sticker dialog`() {
        runBlocking { EngineGraph(app).logIn() }
        // One placed order is expected to give exactly one sticker.
        EngineTestSupport.placeOrder(ApplicationComponent.builder().application(app as HGApplication).build())
        val home = open()
        val count = home.findViewById<TextView>(R.id.btnStickerCount)
        runUntil { count.text == "1 Sticker" }
        count.performClick()
        var stickers: StickerDialog? = null
        runUntil { stickers = home.supportFragmentManager.findFragmentByTag("sticker dialog") as? StickerDialog; stickers?.dialog != null }
        assertEquals("1 Sticker", stickers!!.dialog!!.findViewById<TextView>(R.id.tvStickerText).text.toString())
        EngineTestSupport.assertClosedOnRecreate(screen, "sticker dialog")
    }

    @Test
    fun `a customer's default city is subscribed to as a topic name of allowed characters`() {
        runBlocking { EngineGraph(app).logIn() }
        // The customer's only address is in city code 137601000, "Las Piñas City".
        AddressesDatabase.getInstance(app).addressDao().run { clear(); insert(AddressDB(1, "Home", null, "Main St", "137601001",
            "Almanza Uno", "1376", "Metro Manila", "137601000", "Las Piñas City", null, null, null, "active", true, "2024-01-15T08:00:00.000Z")) }
        open()
        runUntil { Firebase.messaging.topics.any { it.endsWith("_137601000") } }
        // The topic is the city name in capitals with ñ turned into N and spaces into underscores,
        // followed by an underscore and the city code. "Las Piñas City" with 137601000 gives
        // LAS_PINAS_CITY_137601000.
        assertEquals(listOf("LAS_PINAS_CITY_137601000"), Firebase.messaging.topics.filter { it.endsWith("_137601000") })
    }

    @Test
    fun `a guest changes the delivering-to city through the city list`() = EngineTestSupport.runningClock().use {
        // Starts a guest session on the backend instead of a customer log-in.
        BackendLogin.guest(app, backend.url())
        val home = open()
        val pick = tap(home.findViewById(R.id.clSelectAddress))
        val select = Robolectric.buildActivity(SelectLocationActivity::class.java, pick).setup().get()
        // Index of the Mandaue City row in the city list, or -1 until the list has loaded it.
        val mandaue = { select.adapter.currentItems.indexOfFirst { it is ServiceAreaCityFlexiItem && it.name == "Mandaue City" } }
        runUntil { mandaue() >= 0 }
        select.onItemClick(null, mandaue())
        runUntil { select.isFinishing }
        // The pick screen was built separately, so its result intent is delivered to the home by
        // hand.
        shadowOf(home).receiveResult(pick, Activity.RESULT_OK, shadowOf(select).resultIntent)
        val session = HungrilySessionDatabase.getInstance(app).sessionDao()
        // The session takes on Mandaue City's code 072230000 once the result is handled.
        runUntil { session.get()?.cityCode == "072230000" }
        assertEquals("Mandaue City", session.get()?.cityName)
        runUntil { shadowOf(app).peekNextStartedActivity() != null }
        home.supportFragmentManager.executePendingTransactions()
        // Changing the city as a guest must not leave a verification bottom sheet on the home.
        assertEquals(emptyList<Any>(), home.supportFragmentManager.fragments.filterIsInstance<VerificationBottomSheetDialog>())
    }
}

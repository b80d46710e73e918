package net.tornerel.module.feature.transactionhistory

import android.app.Activity
import androidx.fragment.app.FragmentActivity
import app.cart2.CartRepository
import app.injection.ApplicationComponent
import app.ui.dialog.AlertDialogFragment
import android.content.Intent
import net.tornerel.hungrily.HGApplication
import net.tornerel.module.report.ReportProblemActivity
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import kotlinx.coroutines.runBlocking
import net.raquezha.buttonindicator.ButtonIndicator
import net.tornerel.hungrily.R
import net.tornerel.hungrily.engine.EngineGraph
import net.tornerel.hungrily.engine.EngineTestSupport
import net.tornerel.hungrily.engine.core.cart.data.CartDatabase
import net.tornerel.hungrily.engine.core.table.data.TableReservationRepository
import net.tornerel.hungrily.engine.core.table.domain.SendTableReservationUseCase
import net.tornerel.hungrily.engine.services.BackendLogin
import net.tornerel.module.feature.transactionhistory.listing.TransactionHistoryActivity
import net.tornerel.module.feature.transactionhistory.trackorder.TrackOrderBottomSheet
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.shadows.ShadowSystemClock
import java.time.Duration
import java.util.concurrent.atomic.AtomicBoolean
import kotlin.concurrent.thread
import reservation2.CreateTableRequest
import stubs.backend.BackendStub

/** The history screen over the backend stand-in, with what the signed-in customer placed. */
@RunWith(RobolectricTestRunner::class)
class TransactionHistoryTest {
    private lateinit var backend: BackendStub
    private val app get() = RuntimeEnvironment.getApplication()

    /** The emulated clock stands still while the looper idles; the tabs' pull-to-refresh scroll ends only as time passes, as on a device. */
    private val clockRunning = AtomicBoolean(true)
    private lateinit var clock: Thread

    @Before
    fun setUp() {
        clock = thread(isDaemon = true) { while (clockRunning.get()) { ShadowSystemClock.advanceBy(Duration.ofMillis(16)); Thread.sleep(4) } }
        backend = EngineTestSupport.startBackend()
        runBlocking { EngineGraph(app).run { sessionDao.clear(); logIn() } }
    }

    @After
    fun tearDown() {
        clockRunning.set(false)
        clock.join()
        EngineTestSupport.stopBackend(backend)
    }

    private fun texts(view: View): List<String> = when (view) {
        is TextView -> listOf(view.text.toString())
        is ViewGroup -> (0 until view.childCount).flatMap { texts(view.getChildAt(it)) }
        else -> emptyList()
    }

    private fun shows(activity: Activity, text: String): Boolean {
        EngineTestSupport.runUntil { texts(activity.window.decorView).any { it.contains(text) } }
        return texts(activity.window.decorView).any { it.contains(text) }
    }

    @Test
    fun `a table reservation placed is listed under the Table tab`() {
        val id = runBlocking {
            SendTableReservationUseCase(EngineTestSupport.callbacks, TableReservationRepository(BackendLogin.network(app)))
                .execute(SendTableReservationUseCase.Param(
                    CreateTableRequest(105, 0, 4, "2031-06-01T11:30:00.000Z", "Birthday", "Window seat"))).id
        }
        val screen = Robolectric.buildActivity(TransactionHistoryActivity::class.java).setup().get()
        val tabs = screen.findViewById<ButtonIndicator>(R.id.bottomNavigationView)
        EngineTestSupport.runUntil { tabs.childCount > 0 }
        assertEquals(listOf("Delivery", "Table", "Venue"), texts(tabs).take(3))

        tabs.getChildAt(1).performClick()

        assertTrue(shows(screen, "TBR$id"))
    }

    private val graph by lazy { ApplicationComponent.builder().application(app as HGApplication).build() }

    private fun placeOrder(): Int = EngineTestSupport.placeOrder(graph)

    /** The cart as stored, read afresh (the test graph's own cart keeps an earlier copy in memory). */
    private fun cart() = runCatching { CartRepository(CartDatabase.getInstance(app).cartDao()).get() }.getOrDefault(emptyList())

    private fun dialog(activity: FragmentActivity): AlertDialogFragment? =
        activity.supportFragmentManager.fragments.flatMap { listOf(it) + it.childFragmentManager.fragments }
            .filterIsInstance<AlertDialogFragment>().lastOrNull()

    @Test
    fun `an order placed is listed under the Delivery tab and reordered into the cart`() {
        val reference = runBlocking { ApplicationComponent.newHGOrderService(graph).fetchOrderById(placeOrder())!!.reference }
        runBlocking { graph.createCartService().clearItems() }
        val screen = Robolectric.buildActivity(TransactionHistoryActivity::class.java).setup().get()
        assertTrue(shows(screen, "Order No. $reference"))

        screen.findViewById<View>(R.id.btnReorder).performClick()
        EngineTestSupport.runUntil { dialog(screen)?.title == "Reorder items?" }
        dialog(screen)!!.confirmListener!!.invoke(screen.window.decorView)
        EngineTestSupport.runUntil { cart().isNotEmpty() }

        assertEquals(listOf(2), cart().map { it.quantity })
    }

    @Test
    fun `tracking an order shows where it comes from`() {
        placeOrder()
        val screen = Robolectric.buildActivity(TransactionHistoryActivity::class.java).setup().get()
        EngineTestSupport.runUntil { screen.findViewById<View>(R.id.btnTrackOrder) != null }

        screen.findViewById<View>(R.id.btnTrackOrder).performClick()
        val tracking = { screen.supportFragmentManager.fragments.flatMap { it.childFragmentManager.fragments }.filterIsInstance<TrackOrderBottomSheet>().firstOrNull()?.view }
        EngineTestSupport.runUntil { tracking() != null }

        val sheet = tracking()!!
        EngineTestSupport.runUntil { texts(sheet).any { it.startsWith("From ") } }
        assertTrue("From Lechon Haus Food Corp." in texts(sheet))
    }

    @Test
    fun `an empty report on an order gets the backend's answer`() {
        val orderId = placeOrder()
        val screen = Robolectric.buildActivity(ReportProblemActivity::class.java,
            Intent(app, ReportProblemActivity::class.java).putExtra(ReportProblemActivity.ARGS_REPORT_ORDER_ID, orderId)).setup().get()
        EngineTestSupport.runUntil { screen.findViewById<View>(R.id.btnSend).visibility == View.VISIBLE }

        screen.findViewById<View>(R.id.btnSend).performClick()
        EngineTestSupport.runUntil { dialog(screen)?.title == "Sorry!" }

        assertTrue(dialog(screen)!!.message.isNotBlank())
    }
}

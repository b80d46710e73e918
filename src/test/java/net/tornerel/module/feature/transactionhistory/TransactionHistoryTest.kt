/*
 * Exercises the transaction history listing, its details screen, order tracking and the report
 * screen against a BackendStub, with a freshly signed-in customer. setUp starts a running clock
 * before the backend and the sign-in, and tearDown closes it, so scrolls and delayed work can
 * finish while tests wait in runUntil. Orders come from placeOrder through an ApplicationComponent
 * graph built once per test instance, and reservations come from SendTableReservationUseCase. The
 * screens are then built with Robolectric and read through texts, shows and dialog, while cart
 * outcomes are read through cart, which goes back to the stored cart.
 */
package net.tornerel.module.feature.transactionhistory

import android.app.Activity
import androidx.fragment.app.FragmentActivity
import app.cart2.CartRepository
import app.injection.ApplicationComponent
import app.ui.dialog.AlertDialogFragment
import android.content.Intent
import net.tornerel.hungrily.HGApplication
import net.tornerel.hungrily.engine.core.product.data.ProductRepository
import net.tornerel.module.report.ReportProblemActivity
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import app.history.TransactionHistoryDetailsArgument
import net.tornerel.hungrily.feature.shared.utils.CurrencyFormatExt.currencyFormat
import net.tornerel.module.feature.transactionhistory.details.TransactionHistoryDetailsActivity
import org.robolectric.shadows.ShadowToast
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
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import reservation2.CreateTableRequest
import stubs.backend.BackendStub

/** The history screen over the backend stand-in, with what the signed-in customer placed. */
@RunWith(RobolectricTestRunner::class)
class TransactionHistoryTest {
    private lateinit var backend: BackendStub
    /**
     * A getter, so each use fetches the application of the test that is running.
     */
    private val app get() = RuntimeEnvironment.getApplication()

    /** The emulated clock stands still while the looper idles; the tabs' pull-to-refresh scroll ends only as time passes, as on a device. */
    private lateinit var clock: AutoCloseable

    @Before
    fun setUp() {
        clock = EngineTestSupport.runningClock()
        backend = EngineTestSupport.startBackend()
        // Clearing the session before logIn means each test starts signed in, with no session left
        // behind by an earlier test.
        runBlocking { EngineGraph(app).run { sessionDao.clear(); logIn() } }
    }

    @After
    fun tearDown() {
        // Closed before the backend stops, the reverse of setUp's order.
        clock.close()
        EngineTestSupport.stopBackend(backend)
    }

    /**
     * Walks the view tree depth first and collects the text of every TextView, so a screen can be
     * searched without knowing its ids; other leaves add nothing. A layout holding a title
     * TextView and a row of two TextViews gives three strings, in layout order.
     */
    private fun texts(view: View): List<String> = when (view) {
        is TextView -> listOf(view.text.toString())
        is ViewGroup -> (0 until view.childCount).flatMap { texts(view.getChildAt(it)) }
        else -> emptyList()
    }

    private fun shows(activity: Activity, text: String): Boolean {
        // Waits until some text contains the substring, then scans once more so the result
        // reflects the screen as it stands after the wait.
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
        // The tab row fills asynchronously; its first three texts are the tab labels in order, so
        // child 1, clicked below, is Table.
        assertEquals(listOf("Delivery", "Table", "Venue"), texts(tabs).take(3))

        tabs.getChildAt(1).performClick()

        // The Table tab lists the reservation under its id prefixed with TBR.
        assertTrue(shows(screen, "TBR$id"))
    }

    /**
     * Lazy, so the graph is built only when a test first uses it, after setUp has signed in.
     */
    private val graph by lazy { ApplicationComponent.builder().application(app as HGApplication).build() }

    private fun placeOrder(): Int = EngineTestSupport.placeOrder(graph)

    /** The cart as stored, read afresh (the test graph's own cart keeps an earlier copy in memory). */
    private fun cart() = runCatching { CartRepository(CartDatabase.getInstance(app).cartDao()).get() }.getOrDefault(emptyList())

    /**
     * Also looks one level into each fragment's child fragments, since dialogs can be shown from a
     * fragment; lastOrNull takes the most recently added, so once a second dialog opens the checks
     * read the newer one.
     */
    private fun dialog(activity: FragmentActivity): AlertDialogFragment? =
        activity.supportFragmentManager.fragments.flatMap { listOf(it) + it.childFragmentManager.fragments }
            .filterIsInstance<AlertDialogFragment>().lastOrNull()

    @Test
    fun `an order placed is listed under the Delivery tab and reordered into the cart`() {
        // The fetched order's reference is what the listing shows as the order number; !! fails
        // the test if the placed order can't be fetched.
        val reference = runBlocking { ApplicationComponent.newHGOrderService(graph).fetchOrderById(placeOrder())!!.reference }
        // Emptying the cart after placing the order means that anything found in it later came
        // from the reorder.
        runBlocking { graph.createCartService().clearItems() }
        val screen = Robolectric.buildActivity(TransactionHistoryActivity::class.java).setup().get()
        assertTrue(shows(screen, "Order No. $reference"))

        screen.findViewById<View>(R.id.btnReorder).performClick()
        EngineTestSupport.runUntil { dialog(screen)?.title == "Reorder items?" }
        // Calls the confirm listener directly, in place of tapping the dialog's button, with the
        // decor view as the clicked view.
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
        // A lambda because the sheet is a child fragment that appears only after the click is
        // handled, so it is looked up afresh on each poll.
        val tracking = { screen.supportFragmentManager.fragments.flatMap { it.childFragmentManager.fragments }.filterIsInstance<TrackOrderBottomSheet>().firstOrNull()?.view }
        EngineTestSupport.runUntil { tracking() != null }

        val sheet = tracking()!!
        // The sheet's texts fill in after it opens, so the test waits for a line starting with
        // From.
        EngineTestSupport.runUntil { texts(sheet).any { it.startsWith("From ") } }
        assertTrue("From Lechon Haus Food Corp." in texts(sheet))
    }

    @Test
    fun `an empty report on an order gets the backend's answer`() {
        val orderId = placeOrder()
        val screen = Robolectric.buildActivity(ReportProblemActivity::class.java,
            Intent(app, ReportProblemActivity::class.java).putExtra(ReportProblemActivity.ARGS_REPORT_ORDER_ID, orderId)).setup().get()
        // btnSend turns visible only once the screen has loaded, so the click below lands on a
        // ready form.
        EngineTestSupport.runUntil { screen.findViewById<View>(R.id.btnSend).visibility == View.VISIBLE }

        screen.findViewById<View>(R.id.btnSend).performClick()
        // The report is sent with nothing filled in; the backend's refusal comes back as a dialog
        // titled Sorry!, whose message must not be blank.
        EngineTestSupport.runUntil { dialog(screen)?.title == "Sorry!" }

        assertTrue(dialog(screen)!!.message.isNotBlank())
    }

    /** The order's details as the app opens them ([type], [reorder] as the listing passes them). */
    private fun details(id: Int, type: String = "DELIVERY", reorder: Boolean = true): TransactionHistoryDetailsActivity {
        // Called before building the activity, because the details screen is opened directly and
        // not through the splash.
        EngineTestSupport.passLaunchNavigation()
        val args = TransactionHistoryDetailsArgument(id, type, reorder)
        return Robolectric.buildActivity(TransactionHistoryDetailsActivity::class.java, Intent(app, TransactionHistoryDetailsActivity::class.java)
            .putExtra("feature-transactionhistory-details-args.details", args)).setup().get()
    }

    /**
     * The h1600dp qualifier gives a tall screen, so more of the details is laid out at once for
     * shows to find.
     */
    @Test
    @Config(qualifiers = "h1600dp")
    fun `an order opened from the Delivery tab shows its lines and total`() {
        val order = runBlocking { ApplicationComponent.newHGOrderService(graph).fetchOrderById(placeOrder())!! }
        val list = Robolectric.buildActivity(TransactionHistoryActivity::class.java).setup().get()
        EngineTestSupport.runUntil { list.findViewById<View>(R.id.btnTrackOrder) != null }
        // Clears the starts recorded while the listing loaded, so nextStarted below sees only the
        // start caused by the row click.
        shadowOf(app).clearNextStartedActivities()

        // findViewHolderForAdapterPosition returns a holder only for a laid-out row; !! fails the
        // test if position 0 isn't bound.
        list.findViewById<RecyclerView>(R.id.recyclerview).findViewHolderForAdapterPosition(0)!!.itemView.performClick()
        val intent = EngineTestSupport.nextStarted(TransactionHistoryDetailsActivity::class.java.name)
        val screen = Robolectric.buildActivity(TransactionHistoryDetailsActivity::class.java, intent).setup().get()

        assertTrue(shows(screen, "Order No. ${order.reference}"))
        assertTrue(shows(screen, order.lines.single().name))
        assertTrue(shows(screen, "ORDERED ITEMS (2)"))
        // The expected total is the subtotal plus the single fee, formatted with currencyFormat;
        // for example, a subtotal of 200 and a fee of 49 must show 249 in that format.
        assertTrue(shows(screen, (order.subtotal!! + order.fees.single().amount).currencyFormat()))
    }

    @Test
    fun `an order reordered from its details is added to the cart`() {
        val id = placeOrder()
        runBlocking { graph.createCartService().clearItems() }
        val screen = details(id)
        EngineTestSupport.runUntil { screen.findViewById<View>(R.id.detailsOuterContainer).visibility == View.VISIBLE }

        // On this screen monthsButton starts the reorder, as the Reorder items? dialog that
        // follows shows.
        screen.findViewById<View>(R.id.monthsButton).performClick()
        EngineTestSupport.runUntil { dialog(screen)?.title == "Reorder items?" }
        dialog(screen)!!.confirmListener!!.invoke(screen.window.decorView)
        EngineTestSupport.runUntil { dialog(screen)?.title == "Items added to cart" }

        assertEquals(listOf(2), cart().map { it.quantity })
    }

    @Test
    fun `tracking an order from its details shows where it comes from`() {
        val screen = details(placeOrder())
        EngineTestSupport.runUntil { screen.findViewById<View>(R.id.detailsInnerContainer).visibility == View.VISIBLE }

        // yearButton opens the tracking sheet, which is then found by its tag trackorder.
        screen.findViewById<View>(R.id.yearButton).performClick()
        val sheet = { screen.supportFragmentManager.findFragmentByTag("trackorder")?.view }
        // Waits for both the sheet's view and its From line, since the sheet can open before its
        // texts are filled in.
        EngineTestSupport.runUntil { sheet()?.let { view -> texts(view).any { it.startsWith("From ") } } == true }

        assertTrue("From Lechon Haus" in texts(sheet()!!))
    }

    @Test
    fun `reordering over another restaurant's cart asks before it replaces the cart`() {
        val id = placeOrder()
        runBlocking {
            // Takes the first active product of another account that has no modifiers, so addItem
            // needs no option choices; the cart then holds another restaurant's item when the
            // reorder starts.
            val other = ProductRepository(BackendLogin.network(app)).fetch(mapOf("account_id" to "102", "status" to "active"))
                .first { it.productModifiers.isNullOrEmpty() }
            graph.createCartService().run { clearItems(); addItem(other, 1, emptyList(), 0, 0) }
        }
        val screen = details(id)
        EngineTestSupport.runUntil { screen.findViewById<View>(R.id.detailsOuterContainer).visibility == View.VISIBLE }
        screen.findViewById<View>(R.id.monthsButton).performClick()
        EngineTestSupport.runUntil { dialog(screen)?.title == "Reorder items?" }
        dialog(screen)!!.confirmListener!!.invoke(screen.window.decorView)
        // A reorder over a cart from another restaurant brings a second dialog that names that
        // restaurant; confirming it goes on to add the items.
        EngineTestSupport.runUntil { dialog(screen)?.title == "Conflict in adding items" }
        assertTrue(dialog(screen)!!.message.contains("from Piazza Kitchens Inc. in your cart"))

        dialog(screen)!!.confirmListener!!.invoke(screen.window.decorView)
        EngineTestSupport.runUntil { dialog(screen)?.title == "Items added to cart" }
        // A single line of quantity 2 means the other restaurant's item is gone and only the
        // reordered items remain.
        assertEquals(listOf(2), cart().map { it.quantity })
    }

    @Test
    fun `an order that is not the customer's gets the backend's answer`() {
        ShadowToast.reset()
        // An id under which the customer has no order; the backend's answer reaches the user as a
        // toast, which the test reads.
        val screen = details(999999)
        EngineTestSupport.runUntil { ShadowToast.shownToastCount() > 0 }
        assertEquals(listOf("Order not found."), texts(ShadowToast.getLatestToast().view!!))
        // Finishes the screen by hand, since nothing after the toast navigates away.
        screen.finish()
    }

    @Test
    @Config(qualifiers = "h1600dp")
    fun `a table reservation's details show its code, guests and purpose`() {
        val id = runBlocking {
            SendTableReservationUseCase(EngineTestSupport.callbacks, TableReservationRepository(BackendLogin.network(app)))
                .execute(SendTableReservationUseCase.Param(
                    CreateTableRequest(105, 0, 4, "2031-06-01T11:30:00.000Z", "Birthday", "Window seat"))).id
        }
        // Opened as Table with reorder off, as the listing passes them for a reservation.
        val screen = details(id, "Table", false)

        assertTrue(shows(screen, "TBR$id"))
        assertTrue(shows(screen, "4 persons"))
        assertTrue(shows(screen, "Birthday"))
        // The outer container, which the delivery cases wait on before reordering, stays hidden
        // for a reservation.
        assertEquals(View.GONE, screen.findViewById<View>(R.id.detailsOuterContainer).visibility)
    }
}

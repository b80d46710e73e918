/*
 * Drives the notifications inbox through Robolectric against a BackendStub. Each test starts the
 * backend and logs in, and afterwards clears the session and stops the backend. The first test
 * waits for the seeded "Fresh basil" row and opens its details dialog by tapping it. It then
 * checks that the dialog's call-to-action starts AddToCartActivity. The second test places an
 * order before opening the inbox and checks that its Pending Orders section is listed above the
 * Inbox header.
 */
package net.tornerel.module.feature.notifications

import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.injection.ApplicationComponent
import kotlinx.coroutines.runBlocking
import net.tornerel.hungrily.HGApplication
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
import stubs.backend.BackendStub

/** The notifications inbox and its details dialog, against the backend stand-in. */
@RunWith(RobolectricTestRunner::class)
class NotificationsTest {
    private lateinit var backend: BackendStub
    private val app get() = RuntimeEnvironment.getApplication()

    @Before
    fun setUp() {
        // The backend is started before logging in, and stopBackend in tearDown takes this same
        // instance.
        backend = EngineTestSupport.startBackend()
        runBlocking { EngineGraph(app).logIn() }
    }

    @After
    fun tearDown() {
        // Clears the stored session so the next test does not begin already logged in.
        HungrilySessionDatabase.getInstance(app).sessionDao().clear()
        EngineTestSupport.stopBackend(backend)
    }

    /**
     * Looks only at the RecyclerView's attached children, so a row scrolled out of layout is not
     * found. It returns the first row whose tvDescription contains the text, or null if no row
     * matches or a row has no tvDescription.
     */
    private fun RecyclerView.rowShowing(text: String): View? = (0 until childCount).map { getChildAt(it) }
        .firstOrNull { it.findViewById<TextView>(R.id.tvDescription)?.text?.contains(text) == true }

    @Test
    fun `a tapped notification opens its details, whose button opens the product`() {
        val inbox = Robolectric.buildActivity(NotificationsActivity::class.java).setup().get()
        val list = inbox.findViewById<RecyclerView>(R.id.recyclerview)
        // The inbox fills asynchronously, so the row is polled for before anything is read from
        // it.
        runUntil { list.rowShowing("Fresh basil") != null }
        assertEquals("Try the Margherita", list.rowShowing("Fresh basil")!!.findViewById<TextView>(R.id.tvHeader).text.toString())
        // The click goes to the row's clInbox view, not to the row root.
        list.rowShowing("Fresh basil")!!.findViewById<View>(R.id.clInbox).performClick()
        var details: NotificationDetailsDialog? = null
        runUntil {
            // The dialog is checked as added and bound at once: it counts only when the fragment
            // exists under its tag and its description text is no longer empty.
            details = inbox.supportFragmentManager.findFragmentByTag("notification_details_dialog") as? NotificationDetailsDialog
            details?.view?.findViewById<TextView>(R.id.tvDescription)?.text?.isNotEmpty() == true
        }
        assertEquals("Try the Margherita", details!!.binding.tvTitle.text.toString())
        assertEquals("Fresh basil, every day.", details!!.binding.tvDescription.text.toString())
        val shadowApp = shadowOf(app)
        // Clears earlier launches so the next started activity can only come from the
        // call-to-action click.
        shadowApp.clearNextStartedActivities()
        details!!.binding.btnCallToAction.performClick()
        runUntil { shadowApp.peekNextStartedActivity() != null }
        // Only the simple class name is compared, so the package of AddToCartActivity does not
        // matter.
        assertEquals("AddToCartActivity", shadowApp.nextStartedActivity.component?.className?.substringAfterLast('.'))
    }

    @Test
    fun `an order on its way is listed under Pending Orders, above the inbox`() {
        EngineTestSupport.placeOrder(ApplicationComponent.builder().application(app as HGApplication).build())
        val inbox = Robolectric.buildActivity(NotificationsActivity::class.java).setup().get()
        val list = inbox.findViewById<RecyclerView>(R.id.recyclerview)
        // For each attached row in order, this collects the tvHeader and then the tvLabel3 text,
        // skipping views a row does not have.
        val texts = { (0 until list.childCount).flatMap { row -> listOf(R.id.tvHeader, R.id.tvLabel3)
            .mapNotNull { list.getChildAt(row).findViewById<TextView>(it)?.text?.toString() } } }
        // Waiting for the "Inbox" header means the pending-order section above it has been laid
        // out too.
        runUntil { texts().contains("Inbox") }
        // The expected order is the "Pending Orders" header, then the order's "Total (2 items):"
        // label, then "Inbox". This puts the placed order ahead of the inbox.
        assertEquals(listOf("Pending Orders", "Total (2 items):", "Inbox"), texts().take(3))
    }
}

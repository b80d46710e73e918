/*
 * Tests ReservationHomeActivity for table, venue and catering types, reached through the
 * ServicesHomeActivity tiles or built from intents, against a BackendStub with a running clock.
 * setUp clears the stored session and customer, logs in and passes launch navigation, so each test
 * starts signed in from a clean state. open() waits for the RecommendMerchantItem footer, tapRow()
 * clicks the first row that matches a predicate, and footerDialog() taps that footer and returns
 * the dialog it shows. The dialog tests fill fields and submit, wait for a message dialog, then
 * check the single webhook the backend recorded.
 */
package net.tornerel.module.reservations

import android.app.Dialog
import android.widget.Button
import androidx.fragment.app.DialogFragment
import androidx.recyclerview.widget.RecyclerView
import app.home.ui.ActiveAccountFlexiItem
import home.items.RecommendMerchantItem
import net.tornerel.design.widget.kahongguhit.KahongguhitEditText
import net.tornerel.hungrily.R
import net.tornerel.hungrily.engine.EngineTestSupport
import net.tornerel.hungrily.engine.EngineTestSupport.nextStarted
import net.tornerel.hungrily.engine.EngineTestSupport.runUntil
import kotlinx.coroutines.runBlocking
import net.tornerel.hungrily.engine.EngineGraph
import net.tornerel.hungrily.feature.shared.navigation.ReservationType
import net.tornerel.module.feature.services.home.ServicesHomeActivity
import net.tornerel.module.reservations.home.ReservationHomeActivity
import net.tornerel.module.reservations.home.SendCateringInquiriesDialog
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
import reservation.home.ReservationHomeArgument
import stubs.backend.BackendStub

/** The table, venue and catering homes reached from Services home, and their recommend and inquiry dialogs. */
@RunWith(RobolectricTestRunner::class)
class ReservationHomeTest {
    private lateinit var backend: BackendStub
    /**
     * Closed in tearDown before the backend stops.
     */
    private lateinit var clock: AutoCloseable
    private val app get() = RuntimeEnvironment.getApplication()

    @Before
    fun setUp() {
        clock = EngineTestSupport.runningClock()
        backend = EngineTestSupport.startBackend()
        // Clearing before logIn keeps a session left by an earlier test from carrying over.
        runBlocking { EngineGraph(app).run { sessionDao.clear(); customerDao.clear(); logIn() } }
        EngineTestSupport.passLaunchNavigation()
    }

    @After
    fun tearDown() {
        clock.close()
        EngineTestSupport.stopBackend(backend)
    }

    private fun merchants(home: ReservationHomeActivity) =
        home.adapter.currentItems.filterIsInstance<ActiveAccountFlexiItem>().map { it.account.name }

    /** Opens the home [intent] names once its merchants and footer are listed. */
    private fun open(intent: android.content.Intent): ReservationHomeActivity {
        val home = Robolectric.buildActivity(ReservationHomeActivity::class.java, intent).setup().get()
        // Waiting for the footer row is taken as the sign that the list has been filled.
        runUntil { home.adapter.currentItems.any { it is RecommendMerchantItem } }
        return home
    }

    private fun tapRow(home: ReservationHomeActivity, row: (Any) -> Boolean) =
        home.adapter.mItemClickListener!!.onItemClick(home.binding.recyclerView, home.adapter.currentItems.indexOfFirst(row))

    /** Taps the home's recommend footer and returns the dialog it shows. */
    private fun footerDialog(home: ReservationHomeActivity): Dialog {
        tapRow(home) { it is RecommendMerchantItem }
        // The fragment's dialog is null until it has been created, hence the wait on it rather
        // than on the fragment alone.
        runUntil { (home.supportFragmentManager.findFragmentByTag("dialog") as DialogFragment?)?.dialog != null }
        return (home.supportFragmentManager.findFragmentByTag("dialog") as DialogFragment).dialog!!
    }

    /**
     * Fields are KahongguhitEditText wrappers, so the text goes into their inner editText.
     */
    private fun Dialog.type(id: Int, text: String) = findViewById<KahongguhitEditText>(id).editText.setText(text)

    @Test
    fun `each reservation tile opens its home, whose merchant opens its form or list`() {
        val services = Robolectric.buildActivity(ServicesHomeActivity::class.java).setup().get()
        val tiles = services.findViewById<RecyclerView>(R.id.rvServiceMenus)
        // Five tiles are expected; the loop below uses the children at positions 1 to 3.
        runUntil { tiles.childCount == 5 }
        // Each triple holds a tile position, the one merchant its home lists, and the class suffix
        // under net.tornerel.module.reservations that tapping that merchant starts.
        val homes = listOf(Triple(1, "Casa Verde", "form.ReservationFormActivity"),
            Triple(2, "Casa Verde", "list.ReservationListActivity"), Triple(3, "Fiesta Caterers", "list.ReservationListActivity"))
        for ((tile, merchant, screen) in homes) {
            // Cleared per tile so that nextStarted finds the home this tile opens.
            shadowOf(app).clearNextStartedActivities()
            tiles.getChildAt(tile).performClick()
            val home = open(nextStarted(ReservationHomeActivity::class.java.name))
            assertEquals(listOf(merchant), merchants(home))
            tapRow(home) { it is ActiveAccountFlexiItem }
            nextStarted("net.tornerel.module.reservations.$screen")
        }
    }

    @Test
    fun `a recommended restaurant is sent to the team`() {
        val home = open(ReservationHomeActivity.createIntent(app, ReservationHomeArgument(ReservationType.TABLE)))
        val dialog = footerDialog(home)
        dialog.type(R.id.rrInput, "Sutukil Grill")
        dialog.findViewById<Button>(R.id.rrPositive).performClick()
        // "message_dialog1" appearing marks the send as finished, so the webhook check below does
        // not run ahead of it.
        runUntil { home.supportFragmentManager.findFragmentByTag("message_dialog1") != null }
        // single() also asserts that exactly one webhook was posted.
        val post = backend.webhooks().single()
        assertEquals("TABLE", post["hook"].asString)
        assertTrue(post.getAsJsonObject("body")["text"].asString.contains("Sutukil Grill"))
    }

    @Test
    fun `a caterer's partner inquiry is sent to the team`() {
        val home = open(ReservationHomeActivity.createIntent(app, ReservationHomeArgument(ReservationType.CATERING)))
        footerDialog(home).findViewById<Button>(R.id.rcPartner).performClick()
        // Looks the dialog up again on each call instead of holding one instance.
        val inquiry = { home.supportFragmentManager.fragments.filterIsInstance<SendCateringInquiriesDialog>().firstOrNull()?.dialog }
        runUntil { inquiry() != null }
        listOf(R.id.ciName to "Lutong Bahay", R.id.ciPhone to "Mabolo, Cebu", R.id.ciEmail to "Ana Cruz",
            R.id.ciAddress to "9171112222", R.id.ciPassword to "ana@example.com").forEach { (id, text) -> inquiry()!!.type(id, text) }
        inquiry()!!.findViewById<Button>(R.id.ciSave).performClick()
        runUntil { home.supportFragmentManager.findFragmentByTag("message_dialog1") != null }
        val post = backend.webhooks().single()
        assertEquals("CATERING_INQUIRY", post["hook"].asString)
        assertTrue(post.getAsJsonObject("body")["text"].asString.contains("Catering Service Name: Lutong Bahay\nBusiness Address: Mabolo, Cebu"))
    }
}

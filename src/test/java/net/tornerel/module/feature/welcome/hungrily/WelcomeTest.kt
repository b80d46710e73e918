/*
 * Runs Welcome as it is reached from SplashActivity with no session, then its Get Started path
 * into SelectLocationActivity and back. setUp clears the session database after starting the
 * backend, so the splash routes to Welcome. openWelcome and openSelectLocation chain the screens
 * by taking each started intent through nextStarted and building the next activity from it. A
 * result from the city list is handed back to Welcome by hand with receiveResult, and the failure
 * case stops the backend after the list has loaded, so only the pick fails.
 */
package net.tornerel.module.feature.welcome.hungrily

import net.tornerel.hungrily.engine.EngineTestSupport.runUntil
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import android.widget.TextView
import app.ui.dialog.AlertDialogFragment
import net.tornerel.hungrily.R
import net.tornerel.hungrily.feature.shared.widgets.BannedDialog
import feature.welcome.WelcomeArgument
import android.app.Activity
import android.content.Intent
import android.os.Looper
import android.view.View
import net.tornerel.hungrily.engine.EngineTestSupport
import net.tornerel.module.feature.splash.SplashActivity
import net.tornerel.module.feature.welcome.selectlocation.SelectLocationActivity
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
import servicearea.ServiceAreaCityFlexiItem
import stubs.backend.BackendStub

/** Welcome as a new user reaches it from the splash, with no session, and its choice of a city. */
@RunWith(RobolectricTestRunner::class)
class WelcomeTest {

    private lateinit var backend: BackendStub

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

    private fun nextStarted(): Intent? {
        val app = shadowOf(RuntimeEnvironment.getApplication())
        // Starts are recorded asynchronously; waiting on peek and then taking the start with
        // nextStartedActivity removes it, so the next call sees the following start.
        runUntil { app.peekNextStartedActivity() != null }
        return app.nextStartedActivity
    }

    /** The app as it starts: the splash, then the screen it opens for a user with no session. */
    private fun openWelcome(): WelcomeActivity {
        Robolectric.buildActivity(SplashActivity::class.java).setup()
        val intent = nextStarted()!!
        // Fails here if the splash routes anywhere else, for example when a session was left
        // behind.
        assertEquals(WelcomeActivity::class.java.name, intent.component?.className)
        return Robolectric.buildActivity(WelcomeActivity::class.java, intent).setup().get()
    }

    /** Welcome's Get Started, then the city list it opens, once the list shows a served city; its intent and screen. */
    private fun openSelectLocation(welcome: WelcomeActivity): Pair<Intent, SelectLocationActivity> {
        welcome.binding.btnGetStarted.performClick()
        val pick = nextStarted()!!
        val select = Robolectric.buildActivity(SelectLocationActivity::class.java, pick).setup().get()
        // The city list comes from the backend, so the test waits until an activated city is in
        // the adapter before returning.
        runUntil { servedCity(select) >= 0 }
        return pick to select
    }

    /**
     * The adapter position of the first activated city item, or -1 while the list has none.
     */
    private fun servedCity(select: SelectLocationActivity) =
        select.adapter.currentItems.indexOfFirst { it is ServiceAreaCityFlexiItem && it.isActivated }

    @Test
    fun `the splash with no session opens Welcome, which shows its walkthrough and Get started`() {
        val welcome = openWelcome()
        // Idles the main looper so the walkthrough pager has its adapter before the count is read.
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(3, welcome.binding.vpWalkthrough.adapter?.itemCount)
        with(welcome.binding.btnGetStarted) {
            assertEquals(View.VISIBLE, visibility)
            assertEquals("Get Started", text.toString())
            performClick()
        }
        assertEquals(SelectLocationActivity::class.java.name, nextStarted()?.component?.className)
    }

    @Test
    fun `a banned customer forced out lands on Welcome with the banned notice`() {
        Robolectric.buildActivity(SplashActivity::class.java).setup()
        // Takes the splash's own start off the queue, so later checks see only what Welcome does.
        nextStarted()
        val intent = Intent(RuntimeEnvironment.getApplication(), WelcomeActivity::class.java)
            .putExtra("feature-welcome-args.welcome_argument", WelcomeArgument(false, true))
        val welcome = Robolectric.buildActivity(WelcomeActivity::class.java, intent).setup().get()
        runUntil { welcome.supportFragmentManager.findFragmentByTag("banned_dialog") != null }
        assertTrue(welcome.supportFragmentManager.findFragmentByTag("banned_dialog") is BannedDialog)
    }

    @Test
    fun `picking a served city starts a guest session and Welcome goes on to Services home`() {
        val welcome = openWelcome()
        val (pick, select) = openSelectLocation(welcome)
        select.onItemClick(null, servedCity(select))
        // The list finishes once the pick has been handled, so waiting for isFinishing waits for
        // the guest session work to end.
        runUntil { select.isFinishing }

        val picked = shadowOf(select)
        assertEquals(Activity.RESULT_OK, picked.resultCode)
        // Robolectric doesn't pass results between activities, so the list's result code and
        // intent are handed to Welcome by hand, together with the intent that started the list.
        shadowOf(welcome).receiveResult(pick, picked.resultCode, picked.resultIntent)
        assertEquals("net.tornerel.module.feature.services.home.ServicesHomeActivity", nextStarted()?.component?.className)
    }

    @Test
    fun `a city pick that fails and is cancelled keeps the list open with no city picked`() {
        val (_, select) = openSelectLocation(openWelcome())
        // Stopped only after the list has loaded, so only the pick's request fails.
        backend.stop()
        select.onItemClick(null, servedCity(select))
        var retry: AlertDialogFragment? = null
        // Polls by tag until the fragment's Dialog exists, because btnCancel is looked up inside
        // that Dialog.
        runUntil { retry = select.supportFragmentManager.findFragmentByTag("dialog") as? AlertDialogFragment; retry?.dialog != null }
        retry!!.requireDialog().findViewById<TextView>(R.id.btnCancel).performClick()
        shadowOf(Looper.getMainLooper()).idle()
        assertFalse(select.isFinishing)
        // After cancelling, the list stays open and no position is selected.
        assertEquals(emptyList<Int>(), select.adapter.selectedPositions)
    }
}

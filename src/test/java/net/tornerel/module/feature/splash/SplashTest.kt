/*
 * Drives SplashActivity under Robolectric against a BackendStub that is started fresh for each
 * test, and checks which screen the splash opens in each backend state. Each test first shapes the
 * backend: it logs in, raises the minimum version, sets maintenance mode or stops the backend. It
 * then calls launch, which also checks that the manifest's only launcher activity is the splash.
 * The outcome is read through nextScreen or through the splash's own views and fragments. setUp
 * starts the backend and tearDown stops it, so settings changed by one test don't carry into the
 * next.
 */
package net.tornerel.module.feature.splash

import net.tornerel.hungrily.engine.EngineTestSupport.runUntil
import android.content.Intent
import android.view.View
import androidx.fragment.app.DialogFragment
import app.ui.dialog.AlertDialogFragment
import net.tornerel.hungrily.HGApplication
import net.tornerel.hungrily.R
import net.tornerel.hungrily.engine.EngineTestSupport
import net.tornerel.hungrily.engine.services.BackendLogin
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import stubs.backend.BackendStub

/** The start: the app from its manifest into the splash, and the splash's outcomes. */
@RunWith(RobolectricTestRunner::class)
class SplashTest {

    private lateinit var backend: BackendStub

    @Before
    fun setUp() {
        backend = EngineTestSupport.startBackend()
    }

    @After
    fun tearDown() {
        EngineTestSupport.stopBackend(backend)
    }

    private fun launch(): SplashActivity {
        val app = RuntimeEnvironment.getApplication()
        val main = Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER).setPackage(app.packageName)
        // single() throws unless exactly one activity answers MAIN/LAUNCHER in this package, so a
        // second launcher entry in the manifest fails every test here.
        val launcher = app.packageManager.queryIntentActivities(main, 0).single().activityInfo.name
        assertEquals(SplashActivity::class.java.name, launcher)
        // The same MAIN intent is passed so the splash gets the intent a launcher would send;
        // setup takes it through create, start and resume.
        return Robolectric.buildActivity(SplashActivity::class.java, main).setup().get()
    }

    private fun nextScreen(): String? {
        // The splash decides asynchronously, so this waits until some activity start is recorded;
        // peek leaves that start queued for the next line to take, which yields null if none was
        // recorded.
        runUntil { shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity() != null }
        return shadowOf(RuntimeEnvironment.getApplication()).nextStartedActivity?.component?.className
    }

    @Test
    fun `the app starts from its manifest and a new user is taken to Welcome`() {
        assertTrue(RuntimeEnvironment.getApplication() is HGApplication)
        launch()
        assertEquals("net.tornerel.module.feature.welcome.hungrily.WelcomeActivity", nextScreen())
    }

    @Test
    fun `a signed-in customer is loaded and taken to Services home`() {
        BackendLogin.logIn(RuntimeEnvironment.getApplication(), backend.url())
        launch()
        assertEquals("net.tornerel.module.feature.services.home.ServicesHomeActivity", nextScreen())
    }

    @Test
    fun `a major update shows the update dialog that can't be dismissed`() {
        // Must happen before launch so that the splash's first settings check reads the raised
        // minimum version.
        backend.settings().getAsJsonObject("android").getAsJsonObject("customer")
            .addProperty("minimum_app_version", "3.0.0")
        val splash = launch()
        runUntil { splash.supportFragmentManager.findFragmentByTag("messageDialog") != null }
        val dialog = splash.supportFragmentManager.findFragmentByTag("messageDialog") as DialogFragment
        assertTrue(dialog is AlertDialogFragment)
        assertFalse(dialog.isCancelable)
        // The dialog that can't be dismissed must hold the app on the splash, so no activity start
        // may have been recorded.
        assertEquals(null, shadowOf(RuntimeEnvironment.getApplication()).nextStartedActivity)
    }

    @Test
    fun `a backend in maintenance opens the maintenance screen`() {
        backend.settings().getAsJsonObject("maintenance").addProperty("mode", true)
        launch()
        assertEquals("net.tornerel.module.feature.maintenance.MaintenanceActivity", nextScreen())
    }

    @Test
    fun `a failed check shows the error panel with Retry`() {
        // Stopping the backend before launch makes the splash's check fail, which is the path that
        // shows llError and btnRetry.
        backend.stop()
        val splash = launch()
        runUntil { splash.findViewById<View>(R.id.llError).visibility == View.VISIBLE }
        assertEquals(View.VISIBLE, splash.findViewById<View>(R.id.llError).visibility)
        assertEquals(View.VISIBLE, splash.findViewById<View>(R.id.btnRetry).visibility)
        assertEquals(null, shadowOf(RuntimeEnvironment.getApplication()).nextStartedActivity)
    }
}

package net.tornerel.module.feature.welcome.hungrily

import android.content.Intent
import android.os.Looper
import android.view.View
import java.time.Duration
import net.tornerel.hungrily.engine.EngineTestSupport
import net.tornerel.module.feature.splash.SplashActivity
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

/** Welcome as a new user reaches it: from the splash, with no session. */
@RunWith(RobolectricTestRunner::class)
class WelcomeTest {

    private lateinit var backend: BackendStub

    @Before
    fun setUp() {
        backend = EngineTestSupport.startBackend()
    }

    @After
    fun tearDown() {
        EngineTestSupport.stopBackend(backend)
    }

    /** Runs the app's clock in steps until the next activity is started or about ten seconds have passed. */
    private fun nextStarted(): Intent? {
        val app = shadowOf(RuntimeEnvironment.getApplication())
        repeat(200) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200))
            if (app.peekNextStartedActivity() != null) return app.nextStartedActivity
            Thread.sleep(50)
        }
        return null
    }

    @Test
    fun `the splash with no session opens Welcome, which shows its walkthrough and Get started`() {
        Robolectric.buildActivity(SplashActivity::class.java).setup()
        val intent = nextStarted()!!
        assertEquals(WelcomeActivity::class.java.name, intent.component?.className)

        val welcome = Robolectric.buildActivity(WelcomeActivity::class.java, intent).setup().get()
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(3, welcome.binding.vpWalkthrough.adapter?.itemCount)
        with(welcome.binding.btnGetStarted) {
            assertEquals(View.VISIBLE, visibility)
            assertEquals("Get Started", text.toString())
            performClick()
        }
        assertEquals("net.tornerel.module.feature.welcome.selectlocation.SelectLocationActivity",
            nextStarted()?.component?.className)
    }
}

/*
 * Checks HungrilyActivity.isDebounced against Robolectric's system clock, which is moved forward
 * by hand between calls.
 */
package net.tornerel.hungrily.feature.shared.mvp

import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowSystemClock
import java.time.Duration

@RunWith(RobolectricTestRunner::class)
class HungrilyActivityTest {

    @Test
    fun aClickWithinASecondOfTheLastAcceptedOneIsDebounced() {
        val activity = object : HungrilyActivity() {}
        // Ten seconds in, the first call is accepted and starts the one-second window.
        ShadowSystemClock.advanceBy(Duration.ofSeconds(10))
        assertFalse(activity.isDebounced())

        // 600 ms after the accepted call falls inside that window.
        ShadowSystemClock.advanceBy(Duration.ofMillis(600))
        assertTrue(activity.isDebounced())

        // 1200 ms after the accepted click: the debounced one at 600 ms did not reset the timer.
        ShadowSystemClock.advanceBy(Duration.ofMillis(600))
        assertFalse(activity.isDebounced())
    }
}

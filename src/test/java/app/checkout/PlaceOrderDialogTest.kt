/*
 * A Robolectric test that shows PlaceOrderDialog in a bare AppCompatActivity. It checks that the
 * confirm button starts disabled and that clicking the checkbox enables it. It then checks that
 * clicking confirm calls confirmOnClick with the checkbox state and removes the dialog fragment.
 */
package app.checkout

import android.os.Looper
import android.widget.CheckBox
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import net.tornerel.hungrily.R
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class PlaceOrderDialogTest {

    /**
     * Runs all tasks queued on the paused main looper, so the fragment transactions for show and
     * dismiss have committed before the next check.
     */
    private fun idle() = shadowOf(Looper.getMainLooper()).idle()

    @Test
    fun confirmIsEnabledOnlyWhileTheCheckboxIsCheckedAndHandsItsState() {
        val activity = Robolectric.buildActivity(AppCompatActivity::class.java).setup().get()
        // Starts as null so the final assertion can tell a callback that never ran from one that
        // passed false.
        var confirmedWith: Boolean? = null
        val dialog = PlaceOrderDialog().apply {
            title = "Place order"
            checkboxText = "I confirm my address"
            confirmText = "Confirm"
            cancelText = "Cancel"
            confirmOnClick = { _, checked -> confirmedWith = checked }
        }
        dialog.show(activity.supportFragmentManager, "placeorder")
        idle()

        val shown = dialog.requireDialog()
        val confirm = shown.findViewById<TextView>(R.id.btnConfirm)
        assertFalse(confirm.isEnabled)
        shown.findViewById<CheckBox>(R.id.cbCheckable).performClick()
        assertTrue(confirm.isEnabled)
        confirm.performClick()
        idle()

        assertEquals(true, confirmedWith)
        // A null lookup by the show tag proves that the confirm click also dismissed the dialog.
        assertNull(activity.supportFragmentManager.findFragmentByTag("placeorder"))
    }
}

/*
 * Checks AlertDialogFragment, which is configured by chained setters and shown through
 * DialogLauncher on a Robolectric AppCompatActivity. The main looper is idled after each show and
 * click so that the fragment transactions and handlers run. The tests confirm that the message
 * binds, that a confirm click runs only its own listener and removes the fragment, and that
 * leaving out the cancel button yields a layout without btnCancel. They also check that the
 * launcher still adds the dialog once the host's state is saved.
 */
package app.ui.dialog

import android.os.Looper
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import net.tornerel.hungrily.R
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import viewutil.DialogLauncher

@RunWith(RobolectricTestRunner::class)
class AlertDialogFragmentTest {

    /**
     * Idling runs every task pending on the main looper, including fragment commits and
     * dismissals.
     */
    private fun idle() = shadowOf(Looper.getMainLooper()).idle()

    @Test
    fun eachButtonClosesTheDialogAndRunsOnlyItsOwnListener() {
        val activity = Robolectric.buildActivity(AppCompatActivity::class.java).setup().get()
        var confirmed = 0
        var cancelled = 0
        val dialog = AlertDialogFragment()
            .setTitle("Oops")
            .setMessage("No connection")
            .setConfirmButton("Retry") { confirmed++ }
            .setCancelButton("Cancel") { cancelled++ }
        DialogLauncher.show(dialog, activity.supportFragmentManager, "dialog")
        // Without this idle the show transaction has not run yet, and requireDialog would throw.
        idle()

        val shown = dialog.requireDialog()
        assertEquals("No connection", shown.findViewById<TextView>(R.id.tvMessage).text.toString())
        shown.findViewById<TextView>(R.id.btnConfirm).performClick()
        idle()

        assertEquals(1, confirmed)
        assertEquals(0, cancelled)
        // No fragment under the tag means the confirm click also dismissed the dialog.
        assertNull(activity.supportFragmentManager.findFragmentByTag("dialog"))
    }

    @Test
    fun withoutCancelButtonTheSingleButtonLayoutIsUsed() {
        val activity = Robolectric.buildActivity(AppCompatActivity::class.java).setup().get()
        val dialog = AlertDialogFragment().setMessage("Saved").setConfirmButton("OK") {}
        DialogLauncher.show(dialog, activity.supportFragmentManager, "dialog")
        idle()

        // findViewById returns null, so the single-button layout does not contain the cancel view
        // at all, rather than merely hiding it.
        assertNull(dialog.requireDialog().findViewById<TextView>(R.id.btnCancel))
    }

    @Test
    fun launcherStillShowsTheDialogAfterTheHostSavedItsState() {
        val controller = Robolectric.buildActivity(AppCompatActivity::class.java).setup()
        // Pausing and stopping the activity saves its state; after that, an ordinary fragment
        // commit throws IllegalStateException.
        controller.pause().stop()
        val fm = controller.get().supportFragmentManager
        assertTrue(fm.isStateSaved)

        DialogLauncher.show(AlertDialogFragment().setMessage("Late").setConfirmButton("OK") {}, fm, "late")
        idle()

        // The test requires only that the launcher still ends with the fragment added under its
        // tag.
        assertTrue(fm.findFragmentByTag("late") != null)
    }
}

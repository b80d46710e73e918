/*
 * Checks LoadingDialog. A null title is shown as "Please wait" in the title view, beside the given
 * message. setProgressText changes both texts on the dialog that is already showing, and the new
 * values are read back at once without idling the looper.
 */
package app.ui.dialog

import android.os.Looper
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import net.tornerel.hungrily.R
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class LoadingDialogTest {

    @Test
    fun aMissingTitleReadsPleaseWaitAndTheTextCanBeUpdatedInPlace() {
        val activity = Robolectric.buildActivity(AppCompatActivity::class.java).setup().get()
        val dialog = LoadingDialog.newInstance(null, "Placing your order...")
        dialog.show(activity.supportFragmentManager, "loading")
        // Idling runs the show transaction; until it does, requireDialog would throw.
        shadowOf(Looper.getMainLooper()).idle()

        val shown = dialog.requireDialog()
        assertEquals("Please wait", shown.findViewById<TextView>(R.id.tvProgressTitle).text.toString())
        assertEquals("Placing your order...", shown.findViewById<TextView>(R.id.tvProgressMessage).text.toString())

        // The texts are checked with no idle after this call, so the update must happen
        // synchronously on the views already shown.
        dialog.setProgressText("Checkout", "Tracking order...")
        assertEquals("Checkout", shown.findViewById<TextView>(R.id.tvProgressTitle).text.toString())
        assertEquals("Tracking order...", shown.findViewById<TextView>(R.id.tvProgressMessage).text.toString())
    }
}

/*
 * Shows StickerBottomSheetDialog for a given Argument in a bare AppCompatActivity, reads its
 * message, taps confirm and returns the message with the Action its listener reported. The main
 * looper is idled after showing and after the click, so the fragment transaction and the dismissal
 * complete. The helper also asserts that the sheet is gone. The test checks the CodeArgument(15)
 * text and OK, then checks that SignUpArgument reports SIGN_UP.
 */
package net.tornerel.module.fooddelivery.sticker

import android.os.Looper
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import net.tornerel.hungrily.R
import net.tornerel.module.fooddelivery.sticker.StickerBottomSheetDialog.Argument
import net.tornerel.module.fooddelivery.sticker.StickerBottomSheetDialog.OnStickerBottomSheetDialogListener.Action
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class StickerBottomSheetDialogTest {

    private fun showAndConfirm(argument: Argument): Pair<String, Action?> {
        val activity = Robolectric.buildActivity(AppCompatActivity::class.java).setup().get()
        // Stays null if the listener is never called, so a missing report shows up as null in the
        // pair.
        var reported: Action? = null
        val sheet = StickerBottomSheetDialog.newInstance(argument)
        sheet.setListener(object : StickerBottomSheetDialog.OnStickerBottomSheetDialogListener {
            override fun onAction(action: Action) { reported = action }
        })
        sheet.show(activity.supportFragmentManager, "sticker")
        shadowOf(Looper.getMainLooper()).idle()
        val root = sheet.requireView()
        val message = root.findViewById<TextView>(R.id.tvMessage).text.toString()
        root.findViewById<TextView>(R.id.btnConfirm).performClick()
        shadowOf(Looper.getMainLooper()).idle()
        // Confirming must dismiss the sheet, leaving no fragment under the "sticker" tag.
        assertNull(activity.supportFragmentManager.findFragmentByTag("sticker"))
        return message to reported
    }

    @Test
    fun aStickerCodeWithoutItsOwnPromoCountsTheStickersAndTheSignUpSheetAsksForSignUp() {
        // For 15 collected stickers, the expected text offers 12 of them for the delivery fee.
        val (collected, ok) = showAndConfirm(Argument.CodeArgument(15))
        assertEquals(
            "You’ve collected 15 stickers. Upon checkout, you may use 12 stickers to pay for the delivery fee.",
            collected
        )
        assertEquals(Action.OK, ok)

        assertEquals(Action.SIGN_UP, showAndConfirm(Argument.SignUpArgument).second)
    }
}

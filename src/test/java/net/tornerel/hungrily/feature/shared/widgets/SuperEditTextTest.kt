/*
 * Checks which SuperEditText events reach its listener, which counts them in the test's own
 * fields.
 */
package net.tornerel.hungrily.feature.shared.widgets

import android.view.inputmethod.EditorInfo
import androidx.appcompat.app.AppCompatActivity
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class SuperEditTextTest {

    private val texts = mutableListOf<String>()
    private var submits = 0

    private val listener = object : SuperEditText.Listener {
        override fun onTextChanged(text: String) {
            texts.add(text)
        }

        override fun onClearClicked() {}

        override fun onSubmit() {
            submits++
        }
    }

    @Test
    fun textChangesAndTheDoneKeyReachTheListenerOtherActionsDoNot() {
        val activity = Robolectric.buildActivity(AppCompatActivity::class.java).setup().get()
        val editText = SuperEditText(activity)
        editText.setOnSuperEditTextListener(listener)

        // One setText yields a single onTextChanged carrying the whole text "piz".
        editText.setText("piz")
        // The search action must not count as a submit; only the done action that follows does.
        editText.onEditorAction(EditorInfo.IME_ACTION_SEARCH)
        assertEquals(0, submits)
        editText.onEditorAction(EditorInfo.IME_ACTION_DONE)

        assertEquals(listOf("piz"), texts)
        assertEquals(1, submits)
    }
}

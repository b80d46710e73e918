/*
 * Builds the form widget from Robolectric attribute sets, as a layout would pass them, and checks
 * its password toggle and its emoji filter.
 */
package net.tornerel.design.widget.kahongguhit

import android.text.method.PasswordTransformationMethod
import android.view.View
import android.widget.ImageView
import net.tornerel.hungrily.R
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

/**
 * The form widget's own rules, with attributes given as a layout would give them.
 */
@RunWith(RobolectricTestRunner::class)
class KahongguhitEditTextTest {

    /**
     * Each pair is an attribute id and its string value, added to one attribute set before the
     * widget is constructed with the application context.
     */
    private fun widget(vararg attrs: Pair<Int, String>) = KahongguhitEditText(
            RuntimeEnvironment.getApplication(),
            Robolectric.buildAttributeSet().apply { attrs.forEach { addAttribute(it.first, it.second) } }.build())

    @Test
    fun passwordToggleShowsThenHidesTheValue() {
        val view = widget(android.R.attr.inputType to "textPassword", R.attr.ketPasswordToggleVisible to "true")
        val toggle = view.findViewById<ImageView>(R.id.ketShowHidePassword)
        assertEquals(View.VISIBLE, toggle.visibility)
        assertTrue(view.editText.transformationMethod is PasswordTransformationMethod)
        // The first click removes the password transformation and shows showPwdDrawable; the
        // second click restores both.
        toggle.performClick()
        assertNull(view.editText.transformationMethod)
        assertSame(view.showPwdDrawable, toggle.drawable)
        toggle.performClick()
        assertTrue(view.editText.transformationMethod is PasswordTransformationMethod)
        assertSame(view.hidePwdDrawable, toggle.drawable)
    }

    @Test
    fun symbolFilterRejectsAnEmojiButKeepsPlainText() {
        val view = widget(R.attr.ketDisableEmoji to "true")
        view.editText.append("ab")
        // One emoji written as a UTF-16 surrogate pair; the filter drops it and the text stays
        // "ab".
        view.editText.append("\uD83D\uDE00")
        assertEquals("ab", view.text)
    }
}

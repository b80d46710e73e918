// A stand-in written for this project for AwesomeForms (com.github.edwnmrtnz.awesomeforms), because
// that library is not served. A text field: an EditText with an error line under it.
package com.github.edwnmrtnz.awesomeforms.library

import android.content.Context
import android.graphics.Color
import android.util.AttributeSet
import android.view.View
import android.widget.EditText
import android.widget.LinearLayout
import android.widget.TextView

class AwesomeFormNormalEditText @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : LinearLayout(context, attrs, defStyleAttr) {

    val editText: EditText = EditText(context)

    private val errorText = TextView(context).apply {
        setTextColor(Color.rgb(0xB0, 0x00, 0x20))
        visibility = View.GONE
    }

    init {
        orientation = VERTICAL
        addView(editText, LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT))
        addView(errorText, LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT))
    }

    fun setText(text: CharSequence?) {
        editText.setText(text)
    }

    /**
     * Shows the error under the field; null or empty hides it.
     */
    fun setError(error: CharSequence?) {
        errorText.text = error
        errorText.visibility = if (error.isNullOrEmpty()) View.GONE else View.VISIBLE
    }
}

/*
 * An edit text that reports to one listener: its text after each edit, its editor action, and taps
 * on its end drawable, which clear the field. The listener field is shared by the text watcher
 * added in init and by the touch handler. Both do nothing until setOnSuperEditTextListener sets
 * it.
 */
package net.tornerel.hungrily.feature.shared.widgets

import android.annotation.SuppressLint
import android.content.Context
import android.text.Editable
import android.text.TextWatcher
import android.util.AttributeSet
import android.view.MotionEvent
import androidx.appcompat.widget.AppCompatEditText
import app.ui.text.ImeDoneListener

/**
 * An EditText that reports text changes, the keyboard's done action and taps on its end drawable
 * (the clear button, which empties the field) to one listener.
 */
class SuperEditText @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = androidx.appcompat.R.attr.editTextStyle
) : AppCompatEditText(context, attrs, defStyleAttr) {

    interface Listener {
        fun onTextChanged(text: String)

        fun onClearClicked()

        fun onSubmit()
    }

    /**
     * Null until the setter runs. Until then, edits and clear taps reach nobody.
     */
    private var listener: Listener? = null

    init {
        addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}

            override fun afterTextChanged(s: Editable?) {
                // A null Editable is reported as an empty string, so the listener always gets a
                // non-null value.
                listener?.onTextChanged(s?.toString() ?: "")
            }
        })
    }

    fun setOnSuperEditTextListener(listener: Listener) {
        this.listener = listener
        // The editor action listener is built from this listener, so calling the setter again
        // replaces both.
        setOnEditorActionListener(ImeDoneListener(this, listener))
    }

    @SuppressLint("ClickableViewAccessibility")
    override fun onTouchEvent(event: MotionEvent): Boolean {
        // Index 2 of the relative drawables is the end drawable, so the clear icon follows the
        // layout direction.
        val clear = compoundDrawablesRelative[2]
        if (clear != null && event.action == MotionEvent.ACTION_UP) {
            // In RTL the end side is on the left. With paddingEnd 16 and a 24-wide icon, taps at x
            // up to 40 count. In LTR, on a 300-wide field, the same numbers accept x from 260
            // upward.
            val onEnd = if (layoutDirection == LAYOUT_DIRECTION_RTL) event.x <= paddingEnd + clear.bounds.width()
            else event.x >= width - paddingEnd - clear.bounds.width()
            if (onEnd) {
                // When the field had text, clearing it fires afterTextChanged. The listener
                // therefore gets onTextChanged with an empty string before onClearClicked.
                text?.clear()
                listener?.onClearClicked()
                // Returning true keeps super from also handling this up event.
                return true
            }
        }
        return super.onTouchEvent(event)
    }
}

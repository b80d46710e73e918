// A stand-in written for this project for HintSpinner (com.jaiselrahman.hintspinner), because that
// library is not served. A Spinner that, until it is given items, shows its prompt as a hint item.
package com.jaiselrahman.hintspinner

import android.content.Context
import android.util.AttributeSet
import android.widget.ArrayAdapter
import androidx.appcompat.widget.AppCompatSpinner

class HintSpinner @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = androidx.appcompat.R.attr.spinnerStyle
) : AppCompatSpinner(context, attrs, defStyleAttr) {

    init {
        val hint = prompt
        if (adapter == null && hint != null) {
            adapter = ArrayAdapter(context, android.R.layout.simple_spinner_item, listOf(hint))
        }
    }
}

package util.date

import android.text.Editable
import android.text.TextWatcher
import android.widget.EditText

/**
 * Runs onChanged with the watched field after each change of its text.
 */
class LambdaTextWatcher(
    private val onChanged: (EditText) -> Unit,
    private val editText: EditText
) : TextWatcher {

    override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}

    override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}

    override fun afterTextChanged(s: Editable?) {
        onChanged(editText)
    }
}

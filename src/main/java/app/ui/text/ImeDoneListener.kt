package app.ui.text

import android.content.Context
import android.view.KeyEvent
import android.view.inputmethod.EditorInfo
import android.view.inputmethod.InputMethodManager
import android.widget.TextView
import net.tornerel.hungrily.feature.shared.widgets.SuperEditText

/**
 * A simple [TextView.OnEditorActionListener] implementation, that focuses specifically
 * on [EditorInfo.IME_ACTION_DONE] action request's from a keyboard [KeyEvent]. E.g.
 * User presses `done` button on a soft/virtual keyboard.
 */
class ImeDoneListener(
  val editText: SuperEditText,
  val listener: SuperEditText.Listener
) : TextView.OnEditorActionListener {
  /**
   * Invoked when an action is performed.
   *
   * @param v The view that was clicked.
   * @param actionId Identifier of the action. This will be either the identifier you supplied,
   *        or [EditorInfo.IME_NULL] if being called due to the enter key
   *        being pressed.
   * @param event If triggered by an enter key, this is the event;
   *        otherwise, this is `null`.
   * @return Return true if you have consumed the action, else false.
   */
  public override fun onEditorAction(v: TextView?, actionId: Int, event: KeyEvent?): Boolean {
    // Only IME_ACTION_DONE is handled; any other action, including IME_NULL from the enter key,
    // does nothing here.
    when (actionId) {
      EditorInfo.IME_ACTION_DONE -> {
        // Hide keyboard
        val imm = editText.context.getSystemService(Context.INPUT_METHOD_SERVICE)
          as InputMethodManager
        // The keyboard is hidden before onSubmit runs.
        imm.hideSoftInputFromWindow(editText.windowToken, 0)
        listener.onSubmit()
      }
    }
    // Returns true for every action, so default editor handling never runs, even for actions
    // ignored above.
    return true
  }
}

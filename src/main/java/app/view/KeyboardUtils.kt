package app.view

import android.content.Context
import android.view.View
import android.view.ViewTreeObserver
import android.view.inputmethod.InputMethodManager

/**
 * Shows and hides the soft keyboard. A registered keyboard listener is a layout listener on a view
 * tree, kept in listenerMap until removed.
 */
class KeyboardUtils(
    private val rootView: View,
    private val layoutListener: ViewTreeObserver.OnGlobalLayoutListener
) {

    fun removeKeyboardVisibilityListener() {
        rootView.viewTreeObserver.removeOnGlobalLayoutListener(layoutListener)
    }

    companion object {
        val listenerMap = HashMap<Any, KeyboardUtils>()

        fun hideKeyboard(view: View) {
            val imm = view.context.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
            imm.hideSoftInputFromWindow(view.windowToken, 0)
        }

        fun showKeyboard(view: View) {
            view.requestFocus()
            val imm = view.context.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
            imm.showSoftInput(view, InputMethodManager.SHOW_IMPLICIT)
        }
    }
}

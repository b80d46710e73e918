/*
 * Handles the keyboard's Done action on the login form: it hides the soft keyboard, passes the
 * text of both inputs to the fragment's presenter, and returns true. Any other action returns
 * false, so default handling still runs.
 */
package app.login

import android.content.Context
import android.view.KeyEvent
import android.view.inputmethod.EditorInfo
import android.view.inputmethod.InputMethodManager
import android.widget.TextView
import net.tornerel.module.feature.authentication.login.LoginFragment

class LoginEditorActionListener(private val fragment: LoginFragment) : TextView.OnEditorActionListener {

	override fun onEditorAction(view: TextView, actionId: Int, event: KeyEvent?): Boolean {
		var handled = false

		if (actionId == EditorInfo.IME_ACTION_DONE) {
			val imm = view.context.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
			imm.hideSoftInputFromWindow(view.windowToken, 0)
			fragment.presenter.login(fragment.binding.firstInput.text.toString(), fragment.binding.secondInput.text.toString())
			handled = true
		}
		return handled
	}
}

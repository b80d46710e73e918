/*
 * The screen operations the account search presenter and its listeners call on the UI.
 */
package searchaccount

import app.mvp.MvpView

interface SearchAccountView : MvpView {
  fun showLoading2()
  fun hideKeyboard()
  override fun hideLoading()
  fun showHint()
  fun showEmptyState()
  fun clearInput()
  fun hideResults()
  fun showMessage(message: String)
  fun dismiss()
}

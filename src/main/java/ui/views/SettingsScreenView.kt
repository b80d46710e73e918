/*
 * Declares what a settings screen view must do: show messages and errors, loading states, retry,
 * and a verification screen.
 */
package ui.views

import app.mvp.MvpView

interface SettingsScreenView : MvpView {
    fun showMessage(message: String)
    fun showLoading2()
    fun hideLoading2()
    fun onRetry()
    fun showError(message: String)
    fun showLoading3()
    fun openVerificationScreen(message: String)
}

/*
 * Declares what a presenter can ask of the splash screen: show progress and its animation, prompt
 * an update, report errors and connectivity, and move on.
 */
package contract

import app.mvp.MvpView

/**
 * The splash screen as SplashPresenter drives it.
 */
interface SplashView : MvpView {
    fun showProgressBar()
    fun setProgress(progress: Float)
    fun setSplashAnimation(animation: String?)
    fun showUpdateDialog()
    fun showError(title: String?, message: String)
    fun hideError()
    fun openServicesHome()
    fun showWelcome(isPendingForDeletion: Boolean, isAccountBanned: Boolean)
    fun updateConnectivity(isConnected: Boolean, isSlow: Boolean)
    fun retry()
}

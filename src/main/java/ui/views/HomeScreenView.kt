/*
 * Lists the operations a home screen view exposes, covering empty and content states, drawer,
 * title and resend controls.
 */
package ui.views

import app.mvp.MvpView

interface HomeScreenView : MvpView {
    fun showEmptyState()
    fun showContent()
    fun refresh()
    fun closeScreen()
    fun onResume()
    fun onPause()
    fun openDrawer()
    fun closeDrawer()
    fun showTitle(title: String)
    fun hideResendCodeButton()
    fun hideResendTimer()
}

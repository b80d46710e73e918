/*
 * Declares the view-side operations a welcome presenter may call, from showing messages and
 * animation to navigation.
 */
package feature.welcome.nav

import app.mvp.MvpView

interface WelcomeNavigator : MvpView {
    fun showTitleAndMessage(title: String?, message: String?)
    fun startAnimation()
    fun hide()
    fun setDelay(delay: Long)
    fun openPage(pageId: String)
    fun dismiss()
    fun showMessage(message: String)
    fun onContinue()
}

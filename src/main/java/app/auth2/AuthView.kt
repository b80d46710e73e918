/*
 * Screen operations for showing content, errors and messages, hiding progress and dismissing.
 */
package app.auth2

import app.mvp.MvpView

interface AuthView: MvpView {

    fun showError(errorMsg: String)

    fun hideProgress()

    fun showMessage(msg: String)

    fun dismiss()

    fun showContent()
}

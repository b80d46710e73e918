package app.verification2

import app.mvp.MvpView

/**
 * Screen callbacks driven by VerificationPresenter through its nullable view.
 */
interface VerificationView : MvpView {
    fun showMessage(message: String)
    fun showDialog(title: String, message: String)

    fun showProgress()
    fun hideProgress()
}

/*
 * Screen callbacks a presenter drives through loading, confirmation, a countdown in seconds,
 * success or error, and closing.
 */
package profiledelete

import app.mvp.MvpView

interface ProfileDeleteView : MvpView {

    fun showMessage(message: String)
    fun close()
    fun showLoading13()
    fun hideLoading13()
    fun showConfirm()
    fun showSuccess()
    fun showError(message: String)
    fun showCountdown(seconds: Long)
}

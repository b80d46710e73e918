/*
 * Account settings screen callbacks: a presenter shows the email, avatar or full profile and
 * switches the editor, progress, retry and sign-out states.
 */
package profiledelete

import app.mvp.MvpView
import app.profile.Profile

interface AccountSettingsView : MvpView {

    fun showEmail(email: String)
    fun showReset()
    fun showAccount()
    fun hideEditor()
    fun showNotice()
    fun showAvatar()
    fun showSaved()
    fun showPicker()
    fun showEditor()
    fun showProgress()
    fun showSignOut()
    fun showBack()
    fun showRetry()
    fun showDetails(profile: Profile)
}

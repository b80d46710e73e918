/*
 * Base activity that holds one loading dialog reference and one info dialog reference, shown
 * through its support fragment manager. Progress is shown through showLoadingDialog and both
 * dialogs are closed by dismissDialogs.
 */
package ui.dialog

import dagger.android.support.DaggerAppCompatActivity as BaseActivity
import app.ui.dialog.InfoDialog
import app.ui.dialog.LoadingDialog
import viewutil.DialogLauncher

abstract class LoadingActivity : BaseActivity() {

    var loadingDialog: LoadingDialog? = null
    var infoDialog: InfoDialog? = null

    fun showLoadingDialog(title: String?, message: String) {

        // Only a null reference creates and shows a dialog; while the reference is set, calls just
        // update its text, so repeated calls do not open a second dialog.
        if (loadingDialog == null) {
            loadingDialog = LoadingDialog.newInstance(title, message)
            try {
                loadingDialog!!.show(supportFragmentManager, "loading_with_message_dialog")
            } catch (ex: Exception) {
                // Fall back to the launcher when the dialog can't be shown directly
                DialogLauncher.show(loadingDialog!!, supportFragmentManager, "loading_with_message_dialog")
            }
        } else {
            loadingDialog!!.setProgressText(title, message)
        }
    }

    fun dismissDialogs() {
        if (loadingDialog != null) {
            loadingDialog?.dismissAllowingStateLoss()
        }
        if (infoDialog != null) {
            infoDialog?.dismissAllowingStateLoss()
        }
        // Clearing both references lets the next showLoadingDialog build a fresh dialog instead of
        // updating a dismissed one.
        loadingDialog = null
        infoDialog = null
    }
}

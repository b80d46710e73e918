/*
 * Base fragment that shows a loading dialog in its child fragment manager and restores the host
 * window's soft input mode when its view is destroyed. The mode is read in onCreate, so later
 * changes to it are undone in onDestroyView. The first showLoading call creates the dialog, later
 * calls update its text, and dismissDialogs closes both dialogs and clears their references.
 */
package ui.dialog

import android.os.Bundle
import androidx.appcompat.app.ActionBar
import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.FragmentManager
import dagger.android.support.DaggerFragment as BaseFragment
import app.ui.dialog.InfoDialog
import app.ui.dialog.LoadingDialog
import viewutil.DialogLauncher

open class LoadingFragment : BaseFragment() {

    var loadingDialog: LoadingDialog? = null
    var infoDialog: InfoDialog? = null

    val requireChildManager: FragmentManager
        get() = childFragmentManager

    /**
     * Throws if there is no host activity, if the host is not an AppCompatActivity, or if no
     * support action bar is set, for example before setToolbar is called.
     */
    val requireActionBar: ActionBar
        get() = (activity as AppCompatActivity).supportActionBar!!

    fun requireActionBar() = requireActionBar

    fun dismissDialogs() {
        if (loadingDialog != null) {
            loadingDialog?.dismissAllowingStateLoss()
        }
        if (infoDialog != null) {
            infoDialog?.dismissAllowingStateLoss()
        }
        loadingDialog = null
        infoDialog = null
    }

    var softInputMode: Int? = null

    fun setToolbar(toolbar: androidx.appcompat.widget.Toolbar) {
        (activity as AppCompatActivity).setSupportActionBar(toolbar)
    }

    fun showLoading(title: String?, message: String) {

        // Dialogs go to the child fragment manager, so they are tied to this fragment rather than
        // to the activity.
        if (loadingDialog == null) {
            loadingDialog = LoadingDialog.newInstance(title, message)
            try {
                loadingDialog!!.show(requireChildManager, "loading_with_message_dialog")
            } catch (ex: Exception) {
                // Fall back to the launcher when the dialog can't be shown directly
                DialogLauncher.show(loadingDialog!!, requireChildManager, "loading_with_message_dialog")
            }

        } else {
            loadingDialog!!.setProgressText(title, message)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Stays null when there is no activity or window yet, and then nothing is restored later.
        softInputMode = activity?.window?.attributes?.softInputMode
    }

    override fun onDestroyView() {

        // Restoring happens before super.onDestroyView so the window gets its original mode back
        // while the fragment is still attached.
        softInputMode?.let {
            activity?.window?.setSoftInputMode(it)
        }

        super.onDestroyView()
    }
}

/*
 * Base fragment that implements MvpView on top of LoadingFragment. showLoading creates a single
 * InfoDialog and keeps it in infoDialog, so repeated calls while it exists do nothing; hideLoading
 * closes dialogs through dismissDialogs. showMessage passes the title and message to the inherited
 * showLoading overload. Toasts go through ToastHelper bound to the host activity. Confirm and
 * alert dialogs are non-cancelable AlertDialogFragments under the "dialog" tag.
 */
package net.tornerel.hungrily.feature.shared.mvp

import ui.dialog.LoadingFragment
import app.ui.dialog.AlertDialogFragment
import app.ui.dialog.InfoDialog
import javax.inject.Inject
import app.common.ActionsView
import app.ui.text.ToastHelper
import viewutil.DialogLauncher
import app.mvp.MvpView

abstract class HGBaseFragment : LoadingFragment(), MvpView {

    @Inject
    lateinit var navigator: ActionsView

    override fun showLoading() {
        if (infoDialog == null) {
            infoDialog = InfoDialog().also {
                try {
                    // If show() throws, the dialog is handed to DialogLauncher.show under
                    // the same "loading_dialog" tag.
                    it.show(requireChildManager, "loading_dialog")
                } catch (e: Exception) {
                    DialogLauncher.show(
                        it, requireChildManager, "loading_dialog"
                    )
                }
            }
        }
    }

    override fun showMessage(title: String?, message: String) {
        showLoading(title, message)
    }

    override fun showToast(type: ToastType, message: String) {
        when (type) {
            // requireActivity throws IllegalStateException when the fragment is detached, so
            // toasts must be requested while it is attached.
            ToastType.WARNING -> ToastHelper.getInstance(requireActivity()).showWarning(requireActivity(), message, 1)
            ToastType.ERROR -> ToastHelper.getInstance(requireActivity()).showError(requireActivity(), message, 1)
            ToastType.SUCCESS -> ToastHelper.getInstance(requireActivity()).showSuccess(requireActivity(), message, 1)
            else -> {}
        }
    }

    override fun showConfirmDialog(
        title: String,
        message: String,
        positiveTitle: String,
        onPositiveClicked: Function0<Unit>,
        negativeTitle: String,
        onNegativeClicked: Function0<Unit>
    ) {
        // Uses childFragmentManager here, while showLoading goes through requireChildManager.
        val fm = childFragmentManager
        AlertDialogFragment().apply {
            this.title = title
            this.message = message
            isCancelable = false

            this.setConfirmButton(positiveTitle) { onPositiveClicked() }

            this.setCancelButton(negativeTitle) { onNegativeClicked() }

            DialogLauncher.show(
                this, fm, "dialog"
            )
        }
    }

    override fun showAlertDialog(
        title: String,
        message: String,
        buttonTitle: String,
        onButtonClicked: Function0<Unit>?
    ) {
        val fm = childFragmentManager
        AlertDialogFragment().apply {
            this.title = title
            this.message = message
            isCancelable = false

            // A null onButtonClicked still shows the button; tapping it then runs no callback.
            setConfirmButton(buttonTitle) { onButtonClicked?.invoke() }

            DialogLauncher.show(
                this, fm, "dialog"
            )
        }
    }


    override fun hideLoading() {
        dismissDialogs()
    }

}

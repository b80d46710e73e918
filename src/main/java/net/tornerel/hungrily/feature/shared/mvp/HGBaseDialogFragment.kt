/*
 * Base class that gives dialog-hosting screens the MvpView dialog methods on top of
 * LoadingHolderActivity, with every dialog placed in the child fragment manager. showMessage
 * reuses an open loading dialog by updating its text, or otherwise creates one and keeps it in
 * loadingDialog. Confirm and alert dialogs are non-cancelable AlertDialogFragments shown through
 * DialogLauncher under the "dialog" tag.
 */
package net.tornerel.hungrily.feature.shared.mvp

import ui.dialog.LoadingHolderActivity
import app.ui.dialog.AlertDialogFragment
import app.ui.dialog.LoadingDialog
import javax.inject.Inject
import app.common.ActionsView
import viewutil.DialogLauncher
import app.mvp.MvpView

abstract class HGBaseDialogFragment : LoadingHolderActivity(), MvpView {

    @Inject
    lateinit var navigator: ActionsView


    override fun showMessage(title: String?, message: String) {
        // setProgressText runs only when a dialog already exists; when loadingDialog is null, the
        // elvis branch builds and shows a new one.
        loadingDialog?.setProgressText(title, message) ?: apply {
            loadingDialog = LoadingDialog.newInstance(title, message).also {
                // If show() throws, DialogLauncher.show adds the same
                // dialog under the same tag.
                try {
                    it.show(childFragmentManager, "loading_with_message_dialog")
                } catch (e: Exception) {
                    DialogLauncher.show(
                        it, childFragmentManager, "loading_with_message_dialog"
                    )
                }
            }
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
        val fm = childFragmentManager
        AlertDialogFragment().apply {
            this.title = title
            this.message = message
            // Back presses and outside taps do not dismiss it, so the user has to pick a button.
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

            setConfirmButton(buttonTitle) { onButtonClicked?.invoke() }

            DialogLauncher.show(
                this, fm, "dialog"
            )
        }
    }
}

package app.ui.dialog

import android.view.View

/**
 * Click listener of AlertDialogFragment's buttons: index 0 is the confirm button, 1 the cancel
 * button. A tap closes the dialog, then runs the button's listener.
 */
class DialogButtonListener(private val dialog: AlertDialogFragment, private val index: Int) : View.OnClickListener {

    override fun onClick(view: View) {
        dialog.dismissAllowingStateLoss()
        val listener = if (index == 0) dialog.confirmListener else dialog.cancelListener
        listener?.invoke(view)
    }
}

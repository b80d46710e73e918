/*
 * Shows a message dialog with a title, a message and either a confirm button alone or confirm plus
 * cancel. Callers chain the setters before showing it, and setCancelButton switches it to the
 * two-button layout. onCreateDialog picks the layout from singleButton, fills in the texts and
 * attaches a DialogButtonListener to each button. The texts and the button mode are written to the
 * saved state and restored on recreation, while the click lambdas live only in fields.
 */
package app.ui.dialog

import android.annotation.SuppressLint
import android.app.Dialog
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.annotation.NonNull
import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.DialogFragment
import net.tornerel.hungrily.R

class AlertDialogFragment : DialogFragment() {
    var title: String? = ""
    var message = ""
    private var confirmText: String? = ""
    var confirmListener: ((View) -> Unit)? = null
    var cancelListener: ((View) -> Unit)? = null
    private var cancelText = ""
    private var singleButton = true

    /**
     * This is the only place singleButton becomes false, so it must run before the dialog is
     * created for the cancel button to appear.
     */
    fun setCancelButton(text: String, onClick: (View) -> Unit): AlertDialogFragment {
        cancelText = text
        cancelListener = onClick
        singleButton = false
        return this
    }

    fun setConfirmButton(titleText: String?, onClick: (View) -> Unit): AlertDialogFragment {
        confirmText = titleText
        confirmListener = onClick
        return this
    }

    fun setTitle(title: String?): AlertDialogFragment {
        this.title = title
        return this
    }

    fun setMessage(message: String): AlertDialogFragment {
        this.message = message
        return this
    }

    /**
     * Only the strings and the mode flag are stored; the listener lambdas are not written to the
     * Bundle.
     */
    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        outState.putString(KEY_TITLE, title)
        outState.putString(KEY_MESSAGE, message)
        outState.putString(KEY_CONFIRM_TEXT, confirmText)
        outState.putString(KEY_CANCEL_TEXT, cancelText)
        outState.putBoolean(KEY_SINGLE_BUTTON, singleButton)
    }

    @SuppressLint("InflateParams")
    @NonNull
    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        // Saved values replace the fields; a missing message or cancel text becomes "", a missing
        // title or confirm text becomes null, and a missing mode flag means one button.
        if (savedInstanceState != null) {
            title = savedInstanceState.getString(KEY_TITLE)
            message = savedInstanceState.getString(KEY_MESSAGE) ?: ""
            confirmText = savedInstanceState.getString(KEY_CONFIRM_TEXT)
            cancelText = savedInstanceState.getString(KEY_CANCEL_TEXT) ?: ""
            singleButton = savedInstanceState.getBoolean(KEY_SINGLE_BUTTON, true)
        }
        // activity!! throws if the fragment is not attached to an activity when the dialog is
        // built.
        val inflater = activity!!.layoutInflater
        val view = if (singleButton) {
            inflater.inflate(R.layout.tornerel_messagedialog_layout_singlebutton, null)
        } else {
            inflater.inflate(R.layout.tornerel_messagedialog_layout_dualbutton, null)
        }

        val tvTitle = view.findViewById<TextView>(R.id.tvTitle)
        tvTitle.text = title
        val tvMessage = view.findViewById<TextView>(R.id.tvMessage)
        tvMessage.text = message
        val btnConfirm = view.findViewById<TextView>(R.id.btnConfirm)
        btnConfirm.text = confirmText
        // Confirm passes 0 and cancel passes 1 to DialogButtonListener, each together with this
        // fragment.
        btnConfirm.setOnClickListener(DialogButtonListener(this, 0))
        // btnCancel is looked up only in the dual-button layout, which is the one inflated on this
        // path.
        if (!singleButton) {
            val btnCancel: TextView = view.findViewById(R.id.btnCancel)
            btnCancel.text = cancelText
            btnCancel.setOnClickListener(DialogButtonListener(this, 1))
        }
        val builder: AlertDialog.Builder = AlertDialog.Builder(activity!!, R.style.TornerelAppTheme_AlertDialog)
        builder.setView(view)
        builder.setCancelable(false)
        return builder.create()
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        return view
    }

    companion object {
        const val DEFAULT_VALUE = 0
        private const val KEY_TITLE = "title"
        private const val KEY_MESSAGE = "message"
        private const val KEY_CONFIRM_TEXT = "confirm_text"
        private const val KEY_CANCEL_TEXT = "cancel_text"
        private const val KEY_SINGLE_BUTTON = "single_button"
    }
}

/*
 * Non-cancelable loading dialog with a progress bar tinted by the theme's colorPrimary, a title
 * and a message. It must be created through newInstance, which stores both texts in the arguments;
 * onCreateDialog reads them back and throws without arguments. While it is showing,
 * setProgressText can replace the texts, and on both paths a null or empty title shows as "Please
 * wait".
 */
package app.ui.dialog

import android.annotation.SuppressLint
import android.app.Dialog
import android.graphics.BlendMode
import android.graphics.BlendModeColorFilter
import android.graphics.Color
import android.graphics.PorterDuff
import android.os.Build
import android.os.Bundle
import android.util.TypedValue
import android.view.View
import android.widget.ProgressBar
import androidx.annotation.NonNull
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.widget.AppCompatTextView
import androidx.fragment.app.DialogFragment
import net.tornerel.hungrily.R

class LoadingDialog : DialogFragment() {

    /**
     * Before the dialog exists, dialog is null and the call changes nothing; a null message clears
     * the message text.
     */
    fun setProgressText(title: String?, message: String?) {
        val tvTitle = dialog?.findViewById<AppCompatTextView>(R.id.tvProgressTitle)
        tvTitle?.text = if (title.isNullOrEmpty()) "Please wait" else title

        val tvMessage = dialog?.findViewById<AppCompatTextView>(R.id.tvProgressMessage)
        tvMessage?.text = message
    }

    @SuppressLint("InflateParams")
    @NonNull
    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val inflater = activity!!.layoutInflater
        val view = inflater.inflate(
            R.layout.tornerel_dialog_simple_loading_message,
            null
        )
        setCancelable(false)

        val builder: AlertDialog.Builder = AlertDialog.Builder(activity!!, R.style.TornerelAppTheme_AlertDialog)
        builder.setView(view)
        builder.setCancelable(false)

        val tvTitle = view.findViewById<View>(R.id.tvProgressTitle)
        val tvMessage = view.findViewById<View>(R.id.tvProgressMessage)
        val progressBar = view.findViewById<View>(R.id.progressBar)

        val value = TypedValue()
        // Index 0 is colorPrimary, with transparent as fallback; the array is recycled straight
        // after reading.
        @SuppressLint("Recycle") val colors = requireContext().obtainStyledAttributes(value.data, intArrayOf(R.attr.colorPrimary, R.attr.colorBackground))
        val mainColor = colors.getColor(0, Color.TRANSPARENT)
        colors.recycle()
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            (progressBar as ProgressBar).indeterminateDrawable.colorFilter = BlendModeColorFilter(
                mainColor,
                BlendMode.SRC_ATOP
            )
        } else {
            (progressBar as ProgressBar).indeterminateDrawable.setColorFilter(mainColor, PorterDuff.Mode.SRC_IN)
        }
        // run yields Unit when arguments exist and null otherwise, so the elvis below throws only
        // when no arguments were set. Missing keys just read as null; for example,
        // newInstance(null, "Saving") shows "Please wait" over "Saving".
        val data = arguments?.run {
            val title: String? = getString(KEY_TITLE)
            val message: String? = getString(KEY_MESSAGE)

            (tvTitle as AppCompatTextView).text = if (title.isNullOrEmpty())
                "Please wait" else title
            (tvMessage as AppCompatTextView).text = message

            Unit
        }
        data ?: throw IllegalStateException("Please pass a valid argument")
        return builder.create()
    }

    companion object {
        private const val KEY_TITLE = "key_dialog_title"
        private const val KEY_MESSAGE = "key_dialog_message"

        fun newInstance(title: String?, message: String?): LoadingDialog {
            val dialog = LoadingDialog()
            val bundle = Bundle()
            bundle.putString(KEY_TITLE, title)
            bundle.putString(KEY_MESSAGE, message)
            dialog.arguments = bundle
            return dialog
        }


    }
}

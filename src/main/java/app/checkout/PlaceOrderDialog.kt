/*
 * Shows a confirmation dialog whose confirm button stays disabled until the user ticks a checkbox.
 * Callers set the text fields, the initial checked state and the two callbacks before the dialog
 * is built, because onCreateDialog reads them only once. Each button click goes through
 * PlaceOrderClickListener, which calls the matching callback and then dismisses the dialog. The
 * confirm callback also receives whether the checkbox was checked.
 */
package app.checkout

import android.annotation.SuppressLint
import android.app.Dialog
import android.os.Bundle
import android.view.View
import android.widget.CheckBox
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.core.content.ContextCompat
import androidx.fragment.app.DialogFragment
import app.binding2.ButtonRowBinding
import net.tornerel.hungrily.R

class PlaceOrderDialog : DialogFragment() {
    var title: String = ""
    var message: String = ""
    var checkboxText: String = ""
    var checked: Boolean = false
    var confirmText: String = ""
    var cancelText: String = ""

    /**
     * Gets the clicked view and the checkbox state at click time; when it is null, confirming only
     * dismisses the dialog.
     */
    var confirmOnClick: ((View, Boolean) -> Unit)? = null
    var cancelOnClick: ((View) -> Unit)? = null
    /**
     * Assigned in onCreateDialog and read by PlaceOrderClickListener, so it must not be used
     * before the dialog is created.
     */
    lateinit var checkbox: CheckBox

    /**
     * takeIf yields null when enabled is false, so the Elvis operator falls back to the dimmed
     * colorOnBackgroundAlpha32 instead of colorPrimary.
     */
    fun TextView.applyState(enabled: Boolean) {
        isEnabled = enabled
        setTextColor(
            ContextCompat.getColor(requireContext(), R.color.colorPrimary).takeIf { enabled }
                ?: ContextCompat.getColor(requireContext(), R.color.colorOnBackgroundAlpha32)
        )
    }

    @SuppressLint("InflateParams")
    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val layout = layoutInflater.inflate(R.layout.checkout_placeorder_dialog, null, false)
        val binding = ButtonRowBinding.bind(layout)
        val dialog =
            AlertDialog.Builder(requireActivity(), R.style.TornerelAppTheme_AlertDialog).apply {
                setView(binding.root)
                setCancelable(false)
            }

        binding.tvTitle.text = title
        binding.tvMessage.text = message

        checkbox = binding.cbCheckable.apply {
            text = checkboxText
            isChecked = checked
        }

        binding.btnConfirm.apply {
            text = confirmText
            // The button's starting state follows checked, the same value just given to the
            // checkbox, so the two agree before any toggle.
            applyState(checked)
            setOnClickListener(
                PlaceOrderClickListener(this@PlaceOrderDialog, 0)
            )
        }.also {
            // The confirm button is only enabled while the checkbox is checked
            checkbox.setOnCheckedChangeListener { _, isChecked ->
                binding.btnConfirm.applyState(isChecked)
            }
        }

        binding.btnCancel.apply {
            text = cancelText
            setOnClickListener(
                PlaceOrderClickListener(this@PlaceOrderDialog, 1)
            )
        }

        return dialog.create()
    }

    companion object {
        const val REQUEST_NONE = 0b0
    }
}

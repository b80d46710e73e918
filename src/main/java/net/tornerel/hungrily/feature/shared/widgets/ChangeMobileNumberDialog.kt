/*
 * Asks for a new mobile number in a non-cancelable dialog, optionally prefilled with a previous
 * number and error message taken from the arguments. The positive button validates the input and,
 * only when it passes, hands the number to onChangeMobileListener and closes. The negative button
 * just closes.
 */
package net.tornerel.hungrily.feature.shared.widgets

import android.annotation.SuppressLint
import android.app.Dialog
import android.os.Bundle
import androidx.appcompat.app.AlertDialog
import databinding.AuthenticationDialogChangemobileBinding
import app.ui.text.EditTextReader
import net.tornerel.hungrily.R
import net.tornerel.hungrily.feature.shared.mvp.HGBaseDialogFragment
import app.util2.RegexUtils
import app.network.setOnClick

class ChangeMobileNumberDialog : HGBaseDialogFragment() {

    /**
     * Must be assigned before a valid submit, since the positive button reads it without a check.
     */
    lateinit var onChangeMobileListener: OnChangeMobileListener

    interface OnChangeMobileListener {
        fun onMobileNumberChanged(mobileNumber: String)
    }

    companion object {
        fun newInstance(mobileNumber: String?, errorMsg: String?): ChangeMobileNumberDialog {
            return ChangeMobileNumberDialog().apply {
                // Arguments are attached only when mobileNumber is non-null, so an errorMsg passed
                // with a null number is dropped.
                mobileNumber?.let {
                    val args = Bundle()
                    args.putString("args_mobile", mobileNumber)
                    args.putString("args_error", errorMsg)
                    arguments = args
                }
            }
        }
    }

    @SuppressLint("SetTextI18n")
    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val binding = AuthenticationDialogChangemobileBinding.inflate(requireActivity().layoutInflater)
        val builder = AlertDialog.Builder(
            requireActivity(),
            R.style.TornerelAppTheme_AlertDialog
        )/*custom dialog*/
        builder.setView(binding.root)
        builder.setCancelable(false)
        binding.tvMessage.text = "Kindly enter an active mobile number. A verification code will be sent here."
        val mobileNumber = arguments?.getString("args_mobile")
        val errorMsg = arguments?.getString("args_error")
        if (!mobileNumber.isNullOrBlank()) {
            binding.ketInput2.text = mobileNumber
        }
        if (!errorMsg.isNullOrBlank()) {
            binding.ketInput2.setError(errorMsg)
        }
        binding.btnPositive.setOnClick { v ->
            val mobile = EditTextReader.getText2(binding.ketInput2)
            var hasError = false
            // The pattern needs exactly ten digits starting with 9: for example "9171234567"
            // passes while "09171234567" fails.
            if(!RegexUtils.matches("^9\\d{9}$", mobile)) {
                hasError = true
                binding.ketInput2.setError("Invalid mobile number")
            }
            // Runs after the format check, so for empty input this message replaces "Invalid
            // mobile number".
            if(mobile.isBlank()) {
                hasError = true
                binding.ketInput2.setError("Cannot be empty")
            }
            if(!hasError) {
                onChangeMobileListener.onMobileNumberChanged(mobile)
                dismiss()
            }
        }
        binding.btnNegative.setOnClick { v ->
            dismiss()
        }
        val aDialog = builder.create()

        return aDialog
    }

}

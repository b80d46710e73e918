/*
 * Collects five fields in a full-style, non-cancelable dialog and forwards them to a caller-set
 * listener only when every check passes. Each check runs even after an earlier one fails and marks
 * its own field, so one tap shows all errors at once, with hasError gathering the result. Save
 * submits and dismisses on success; cancel dismisses without calling the listener.
 */
package net.tornerel.module.reservations.home

import android.app.Dialog
import android.os.Bundle
import androidx.appcompat.app.AlertDialog
import app.network.setOnClick
import app.ui.form.FormBinding
import app.ui.text.EditTextReader
import app.util2.RegexUtils
import net.tornerel.hungrily.R
import net.tornerel.hungrily.api.toolbox.extension.isValidEmail
import net.tornerel.hungrily.feature.shared.mvp.HGBaseDialogFragment

class SendCateringInquiriesDialog : HGBaseDialogFragment() {

    /**
     * Must be assigned before a successful save, since submit reads this lateinit property.
     */
    lateinit var onSendCateringInquiriesDialogListener: OnSendCateringInquiriesDialogListener

    interface OnSendCateringInquiriesDialogListener {
        fun submit(name: String, phone: String, email: String, address: String, password: String)

    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {

        val view = requireActivity().layoutInflater.inflate(R.layout.reservation_catering_inquiries, null, false)
        val binding = FormBinding.bind(view)

        val context = requireActivity()
        val builder = AlertDialog.Builder(context, R.style.TornerelAppTheme_Dialog_Full)
        builder.setView(view)
        builder.setCancelable(false)

        // No format arguments are passed, so the text is used exactly as written.
        val message = String.format("We’ll reach out to you so we can talk about your potential partnership with Hungrily.")
        binding.description.text = message

        binding.save.setOnClick {
            val name = EditTextReader.getText2(binding.nameInput)
            val phone = EditTextReader.getText2(binding.phoneInput)
            val email = EditTextReader.getText2(binding.emailInput)
            val address = EditTextReader.getText2(binding.addressInput)
            val message = EditTextReader.getText2(binding.passwordInput)
            // Set by any failing check below and never reset within a tap, so a single failure
            // blocks submit.
            var hasError = false

            if (name.isBlank()) {
                binding.nameInput.setError("Cannot be empty")
                hasError = true
            }

            if (phone.isBlank()) {
                binding.phoneInput.setError("Cannot be empty")
                hasError = true
            }

            if (email.isBlank()) {
                binding.emailInput.setError("Cannot be empty")
                hasError = true
            }

            if (address.isBlank()) {
                binding.addressInput.setError("Cannot be empty")
                hasError = true
            }

            // ten-digit mobile number starting with 9
            if (!RegexUtils.matches("^9\\d{9}$", address)) {
                binding.addressInput.setError("Invalid Mobile Number")
                hasError = true
            }


            // The blank and format checks are exclusive, so an empty field gets only "Cannot be
            // empty" while "abc" gets "Invalid email".
            if (message.isBlank()) {
                binding.passwordInput.setError("Cannot be empty")
                hasError = true
            } else if (!message.isValidEmail()) {
                binding.passwordInput.setError("Invalid email")
                hasError = true
            }


            // Arguments are passed positionally in the listener's parameter order, so swapping any
            // two here would silently mix the fields.
            if (!hasError){
                onSendCateringInquiriesDialogListener.submit(name, phone, email, address, message)
                dismiss()
            }
        }

        binding.cancel.setOnClick {
            dismiss()
        }

        return builder.create()
    }

}

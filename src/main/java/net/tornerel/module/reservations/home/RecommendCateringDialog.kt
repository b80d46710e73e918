/*
 * Builds a non-cancelable dialog that asks for a name and phone about a catering service and hands
 * valid input to a caller-set listener. onCreateDialog inflates and binds the layout, fills the
 * message from the injected config, and wires three buttons: submit validates, calls the listener
 * and dismisses, back only dismisses, and partner goes to a ClickDispatcher.
 */
package net.tornerel.module.reservations.home

import app.listeners.ClickDispatcher
import android.app.Dialog
import android.os.Bundle
import androidx.appcompat.app.AlertDialog
import app.config.AppConfig
import app.network.setOnClick
import app.ui.form.RecommendCateringDialogBinding
import app.ui.text.EditTextReader
import javax.inject.Inject
import net.tornerel.hungrily.R
import net.tornerel.hungrily.feature.shared.mvp.HGBaseDialogFragment

class RecommendCateringDialog : HGBaseDialogFragment() {

    @Inject
    lateinit var appBuildInformation: AppConfig

    /**
     * Must be set before the submit button is tapped with a non-blank name, or reading this
     * lateinit property throws.
     */
    lateinit var onRecommendCateringDialogListener: OnRecommendCateringDialogListener

    interface OnRecommendCateringDialogListener {
        fun cancel()
        fun submit(name: String, phone: String)

    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {

        val view = requireActivity().layoutInflater.inflate(R.layout.reservation_recommend_catering, null, false)
        val binding = RecommendCateringDialogBinding.bind(view)

        val context = requireActivity()
        val builder = AlertDialog.Builder(context, R.style.TornerelAppTheme_Dialog_Full)
        builder.setView(view)
        builder.setCancelable(false)
        // Reads the injected config here, so injection has to finish before the dialog is created.
        val message = String.format("Tell us more about the catering service you want to be part of %s.",appBuildInformation.baseUrl)
        binding.tvMessage.text = message

        binding.btnSubmit.setOnClick {
            val name = EditTextReader.getText2(binding.ketInput1)
            val phone = EditTextReader.getText2(binding.ketInput2)
            var hasError = false

            // Only the name is required; a blank phone still passes and is sent as read.
            if (name.isBlank()) {
                binding.ketInput1.setError("Cannot be empty")
                hasError = true
            }

            // On error the dialog stays open with the field error shown, so the user can correct
            // it and tap again.
            if (!hasError){
                onRecommendCateringDialogListener.submit(name, phone)
                dismiss()
            }
        }

        binding.btnPartner.setOnClickListener(ClickDispatcher(this))

        binding.btnBack.setOnClick {
            dismiss()
        }

        return builder.create()
    }

    companion object {
        const val DEFAULT_VALUE = 0
    }

}

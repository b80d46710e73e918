/*
 * Shows a non-cancelable prompt with one text field for recommending a restaurant, and passes the
 * text to a caller-set listener once it is non-blank. Positive validates, submits and dismisses;
 * negative dismisses without calling the listener.
 */
package net.tornerel.module.reservations.home

import android.app.Dialog
import android.os.Bundle
import androidx.appcompat.app.AlertDialog
import app.config.AppConfig
import app.network.setOnClick
import app.ui.form.RecommendRestaurantsDialogBinding
import app.ui.text.EditTextReader
import javax.inject.Inject
import net.tornerel.hungrily.R
import net.tornerel.hungrily.feature.shared.mvp.HGBaseDialogFragment

class RecommendRestaurantsDialog : HGBaseDialogFragment() {

    @Inject
    lateinit var appBuildInformation: AppConfig

    /**
     * Assign before the positive button can succeed; an unset lateinit property throws on submit.
     */
    lateinit var onRecommendRestaurantsDialogListener: OnRecommendRestaurantsDialogListener

    interface OnRecommendRestaurantsDialogListener {
        fun submit(message: String)

    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {

        // Inflated with no parent, so the AlertDialog builder takes the view as its whole content.
        val view = requireActivity().layoutInflater.inflate(R.layout.reservation_recommend_resto_dialog, null, false)
        val binding = RecommendRestaurantsDialogBinding.bind(view)

        val context = requireActivity()
        val builder = AlertDialog.Builder(context, R.style.TornerelAppTheme_AlertDialog)
        builder.setView(view)
        builder.setCancelable(false)
        val message = String.format("Tell us more about the restaurant you want to be part of %s.",appBuildInformation.baseUrl)
        binding.tvMessage.text = message

        binding.btnPositive.setOnClick {
            // Shadows the prompt text above; this is the user's input, and it is what submit
            // receives.
            val message = EditTextReader.getText2(binding.ketInput1)
            var hasError = false

            // Whitespace-only text counts as blank, so "   " shows the error and nothing is
            // submitted.
            if (message.isBlank()) {
                binding.ketInput1.setError("Cannot be empty")
                hasError = true
            }

            if (!hasError){
                onRecommendRestaurantsDialogListener.submit(message)
                dismiss()
            }
        }

        binding.btnNegative.setOnClick {
            dismiss()
        }

        return builder.create()
    }

}

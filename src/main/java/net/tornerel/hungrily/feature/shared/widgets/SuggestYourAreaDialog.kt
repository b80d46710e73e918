/*
 * Shows a dialog with two text fields and prefills the first from an optional city. newInstance
 * stores the city under KEY_DEFAULT_CITY, and onCreateDialog reads it back while building the
 * view. The positive button checks both fields. Only if neither is blank does it pass both values
 * to onSuggestAreaDialogListener and dismiss. The negative button just dismisses, so the listener
 * must be set before a valid submit.
 */
package net.tornerel.hungrily.feature.shared.widgets

import android.app.Dialog
import android.os.Bundle
import androidx.appcompat.app.AlertDialog
import binding.TwoEditTextBinding
import app.config.AppConfig
import app.network.setOnClick
import net.tornerel.hungrily.R
import net.tornerel.hungrily.feature.shared.mvp.HGBaseDialogFragment
import app.ui.text.EditTextReader
import javax.inject.Inject

const val KEY_DEFAULT_CITY = "key_default_city"

class SuggestYourAreaDialog : HGBaseDialogFragment() {

    /**
     * Reading this before it is assigned throws UninitializedPropertyAccessException, so the host
     * must set it before the positive button can pass validation.
     */
    lateinit var onSuggestAreaDialogListener: OnSuggestAreaDialogListener

    companion object {

        fun newInstance(defaultCity: String?): SuggestYourAreaDialog {
            return SuggestYourAreaDialog().apply {
                // A null city leaves arguments unset, and onCreateDialog then treats it the same
                // as an empty city.
                if (defaultCity != null) {
                    val arguments = Bundle()
                    arguments.putString(KEY_DEFAULT_CITY, defaultCity)
                    this.arguments = arguments
                }
            }
        }
    }

    interface OnSuggestAreaDialogListener {
        fun onSuggestArea(firstArea: String, secondArea: String)
    }

    /**
     * onCreateDialog reads baseUrl from this, so injection must be done before the dialog is
     * created.
     */
    @Inject
    lateinit var appBuildInformation: AppConfig

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val contentView = requireActivity().layoutInflater.inflate(
            R.layout.selectlocation_dialog_suggestyourarea,
            null,
            false
        )

        val binding = TwoEditTextBinding.bind(contentView)

        val builder = AlertDialog.Builder(requireActivity(), R.style.TornerelAppTheme_AlertDialog)
        builder.setView(binding.root)
        builder.setCancelable(false)

        val message = "Tell us where you want %s to be of service next."
            .format(appBuildInformation.baseUrl)
        binding.tvMessage.text = message

        binding.btnPositive.setOnClick {
            val firstEditTextText = EditTextReader.getText2(binding.firstEditText)
            val secondEditTextText = EditTextReader.getText2(binding.secondEditText)

            // Both fields are checked before the result is decided, so every blank field gets its
            // own error at once; for example, two blank fields are both marked.
            var hasError = false

            if (firstEditTextText.isBlank()) {
                binding.firstEditText.setError("Cannot be empty")
                hasError = true
            }

            if (secondEditTextText.isBlank()) {
                binding.secondEditText.setError("Cannot be empty")
                hasError = true
            }

            if (!hasError) {
                onSuggestAreaDialogListener.onSuggestArea(firstEditTextText, secondEditTextText)
                dismiss()
            }
        }

        binding.btnNegative.setOnClick {
            dismiss()
        }

        val defaultCity = arguments?.getString(KEY_DEFAULT_CITY) ?: ""
        // A city of only whitespace is ignored, and the first field stays empty.
        if (!defaultCity.isBlank()) {
            binding.firstEditText.editText.setText(defaultCity)
        }

        return builder.create()
    }
}

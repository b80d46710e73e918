/*
 * Shows a dialog asking for a restaurant's name and address and hands both to a listener once
 * neither field is blank. onCreateDialog inflates the view binding, builds an AlertDialog around
 * its root, fills the message from the injected config and wires both buttons. The host must
 * assign onRecommendRestaurantDialogListener before the user submits valid input.
 */
package net.tornerel.module.fooddelivery.home

import android.app.Dialog
import android.os.Bundle
import androidx.appcompat.app.AlertDialog
import app.config.AppConfig
import databinding.FooddeliveryHomeRecommendRestoDialogBinding
import app.network.setOnClick
import javax.inject.Inject
import net.tornerel.hungrily.R
import net.tornerel.hungrily.feature.shared.mvp.HGBaseDialogFragment
import app.ui.text.EditTextReader

class RecommendRestaurantDialog : HGBaseDialogFragment() {

    /**
     * Read only after both inputs pass validation; if it was never assigned, that read throws
     * UninitializedPropertyAccessException.
     */
    lateinit var onRecommendRestaurantDialogListener: OnRecommendRestaurantDialogListener

    @Inject
    lateinit var appBuildInformation: AppConfig

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val binding: FooddeliveryHomeRecommendRestoDialogBinding =
            FooddeliveryHomeRecommendRestoDialogBinding.inflate(
                requireActivity().layoutInflater,
                null,
                false
            )

        val dialogBuilder: AlertDialog.Builder = AlertDialog.Builder(
            requireActivity(),
            R.style.TornerelAppTheme_AlertDialog
        )
        dialogBuilder.setView(binding.root)
        dialogBuilder.setCancelable(false)

        // The message embeds the config's baseUrl through the single %s placeholder.
        binding.tvMessage.text = String.format("Tell us more about the restaurant you want to be part of %s.", appBuildInformation.baseUrl)

        setOnClick(binding.btnPositive) {

            val restaurantName = EditTextReader.getText2(binding.ketInput1)
            val restaurantAddress = EditTextReader.getText2(binding.ketInput2)
            // Both fields are checked before anything is decided, so every blank field shows its
            // own error at once, not just the first one.
            var hasError: Boolean = false

            if (restaurantName.isBlank()) {
                binding.ketInput1.setError("Cannot be empty")
                hasError = true
            }

            if (restaurantAddress.isBlank()) {
                binding.ketInput2.setError("Cannot be empty")
                hasError = true
            }

            // The dialog closes only on success, so after an error it stays open with the typed
            // text kept for correction.
            if (!hasError) {
                onRecommendRestaurantDialogListener.onRecommend(restaurantName, restaurantAddress)
                dismiss()
            }
        }

        // The negative button closes the dialog without calling the listener.
        setOnClick(binding.btnNegative) {
            dismiss()
        }

        return dialogBuilder.create()
    }

    interface OnRecommendRestaurantDialogListener {
        fun onRecommend(restaurantName: String, restaurantAddress: String)
    }
}

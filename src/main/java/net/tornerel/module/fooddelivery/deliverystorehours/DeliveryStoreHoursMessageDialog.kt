/*
 * Shows a single-button dialog with a title, a message and optional delivery and dine-in hours.
 * Callers set the public properties before the view is created, because onCreateView copies them
 * into the bound views once; later changes do not reach a dialog already shown. The confirm button
 * runs the optional listener and then, by default, dismisses.
 */
package net.tornerel.module.fooddelivery.deliverystorehours

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.DialogFragment
import app.network.setOnClick
import net.tornerel.hungrily.databinding.FooddeliveryDeliverystorehoursmessagedialogLayoutSinglebuttonBinding

class DeliveryStoreHoursMessageDialog: DialogFragment() {
    var confirmListener: ((View) -> Unit)? = null
    var title: String = ""
    var message: String = ""
    var deliveryDays: String = "Open Daily"
    /**
     * Left at this default, the delivery group is hidden and deliveryDays is never shown; the same
     * holds for dineInTime and dineInDays.
     */
    var deliveryTime: String = "*CLASSIFIED*"
    var dineInDays: String = "Open Daily"
    var dineInTime: String = "*CLASSIFIED*"
    var confirmText: String = ""
    var dismissOnConfirm: Boolean = true

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
	val binding =
            FooddeliveryDeliverystorehoursmessagedialogLayoutSinglebuttonBinding
            .inflate(inflater, null, false)

        with (binding) {
            tvTitle.text = title
            tvMessage.text = message

            // "*CLASSIFIED*" marks hours that are not shown; the whole group is hidden then
            if (deliveryTime == "*CLASSIFIED*")
                grpForDelivery.visibility = View.GONE
            else {
                tvDeliveryDays.text = deliveryDays
                tvDeliveryTime.text = deliveryTime
            }

            if (dineInTime == "*CLASSIFIED*")
                grpForDineIn.visibility = View.GONE
            else {
                tvDineInDays.text = dineInDays
                tvDineInTime.text = dineInTime
            }

            btnConfirm.text = confirmText

            btnConfirm.setOnClick {
                // Gets the clicked button view; nothing runs when the listener is null.
                confirmListener?.invoke(it)
                // Runs after the listener; with dismissOnConfirm false the dialog stays open and
                // the listener must close it.
                if (dismissOnConfirm) dismiss()
            }
        }

        return binding.root
    }

    companion object
}

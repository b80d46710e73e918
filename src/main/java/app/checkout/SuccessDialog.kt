/*
 * Displays a full-screen order confirmation from a business name and from preparation and delivery
 * minute ranges that newInstance stores as fragment arguments. onViewCreated fills in the
 * description and both time labels. It sets a progress bar whose position is the preparation
 * maximum and whose maximum is the preparation and delivery maximums added together. It then picks
 * an estimate label depending on whether each range is zero or fixed, and throws when a minimum
 * exceeds its maximum. The range getters read the arguments on every access, so they work only
 * once arguments are set.
 */
package app.checkout

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.DialogFragment
import app.binding2.CheckoutSuccessBinding
import app.listeners.ClickDispatcher
import androidx.core.os.bundleOf
import app.delivery.DeliveryTime
import app.merchant2.TimeRange
import intents.DataMapperUtils
import net.tornerel.hungrily.R

class SuccessDialog : DialogFragment() {
    /**
     * Assigned in onCreateView; onViewCreated runs afterwards and relies on it.
     */
    lateinit var binding: CheckoutSuccessBinding

    var listener: SuccessListener? = null

    override fun getTheme(): Int = R.style.TornerelAppTheme_Dialog_Full

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?,
                              savedInstanceState: Bundle?): View {
        val root =
            inflater.inflate(R.layout.checkout_successful_fragment, null, false)
        binding = CheckoutSuccessBinding.bind(root)
        return binding.root
    }

    override fun onStart() {
        super.onStart()
        dialog?.let {
            // Sizing happens in onStart because the dialog window exists by then; this stretches
            // it to fill the screen in both directions.
            it.window!!.setLayout(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT)
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The !! throws if the key is absent; newInstance always stores it.
        val businessName = requireArguments().getString("key_business_name")!!
        binding.tvDescription.text = DataMapperUtils.fromHtml(
            String.format(
                "Your order is confirmed. <b>No need to wait for %s’s confirmation.</b> They will contact you only if there’s a concern in preparing your order.",
                businessName
            )
        )

        binding.tvCookingTime.visibility = View.GONE
        binding.tvDeliveryTime.visibility = View.GONE

        // Progress marks the end of preparation; max spans preparation and delivery
        var progress = 0

        binding.tvCookingTime.visibility = View.VISIBLE
        binding.tvCookingTime.text = preparationAndDeliveryTime
        progress += preparationMax

        var max = progress

        binding.tvDeliveryTime.visibility = View.VISIBLE
        binding.tvDeliveryTime.text = deliveryTimeRange
        max += deliveryMax

        if (binding.tvCookingTime.visibility == View.GONE &&
            binding.tvDeliveryTime.visibility == View.GONE) {
            throw IllegalArgumentException("There is no preparation time and delivery time defined")
        }

        // Example: preparation 10-20 and delivery 15-30 give progress 20 of max 50, so the bar
        // sits at 40 percent.
        binding.pbProgress.max = max
        binding.pbProgress.progress = progress
        // Branches are tried in order. For preparation 10-20 and delivery 15-30, no earlier case
        // matches, so the else branch gives ESTIMATED: 25-50 MINS.
        binding.tvEstimated.text = when {
            deliveryMin > deliveryMax -> throw IllegalStateException(
                "DeliveryTime.min is greater than DeliveryTime.max")
            // With a zero delivery range, the estimate is just the preparation label, e.g. "10-20
            // MINS".
            deliveryMin == 0 && deliveryMax == 0 -> preparationAndDeliveryTime
            preparationMin > preparationMax -> throw IllegalStateException(
                "PreparationTime.min is greater than PreparationTime.max")
            preparationMin == 0 && preparationMax == 0 -> deliveryTimeRange
            isPreparationFixed && isDeliveryFixed ->
                "ESTIMATED: ${preparationMin + deliveryMin} MINS"
            // Example: preparation 15-15 and delivery 10-30 give ESTIMATED: 15-45 MINS, since the
            // lower bound here is the preparation minimum alone.
            isPreparationFixed && !isDeliveryFixed ->
                "ESTIMATED: $preparationMin-${preparationMax + deliveryMax} MINS"
            // Example: preparation 10-20 and delivery 20-20 give ESTIMATED: 20-40 MINS, with the
            // delivery minimum as the lower bound.
            !isPreparationFixed && isDeliveryFixed ->
                "ESTIMATED: $deliveryMin-${preparationMax + deliveryMax} MINS"
            else ->
                "ESTIMATED: ${preparationMin + deliveryMin}-${preparationMax + deliveryMax} MINS"
        }

        binding.btnConfirm.setOnClickListener(ClickDispatcher(this))
    }

    /**
     * A range is fixed when min equals max, and then the labels show a single number instead of a
     * span.
     */
    val isPreparationFixed: Boolean
        get() = preparationMin == preparationMax

    val isDeliveryFixed: Boolean
        get() = deliveryMin == deliveryMax

    val preparationAndDeliveryTime: String
        get() = if (isPreparationFixed) "$preparationMin MINS" else
            "$preparationMin-$preparationMax MINS"

    val deliveryTimeRange: String
        get() = if (isDeliveryFixed) "$deliveryMin MINS" else
            "$deliveryMin-$deliveryMax MINS"

    /**
     * Bundle.getInt returns 0 for a missing key, so an absent bound counts as zero minutes.
     */
    val preparationMin: Int
        get() = requireArguments().getInt("key_preparation_min")

    val preparationMax: Int
        get() = requireArguments().getInt("key_preparation_max")

    val deliveryMin: Int
        get() = requireArguments().getInt("key_delivery_min")

    val deliveryMax: Int
        get() = requireArguments().getInt("key_delivery_max")

    interface SuccessListener {
        fun onDone()
    }

    companion object {
        /**
         * Stores all five values under the keys that onViewCreated and the getters read, so
         * instances must be built here and not with the bare constructor.
         */
        fun newInstance(businessName: String, preparation: TimeRange, delivery: DeliveryTime) = SuccessDialog().apply {
            arguments = bundleOf(
                "key_business_name" to businessName,
                "key_preparation_min" to preparation.min, "key_preparation_max" to preparation.max,
                "key_delivery_min" to delivery.min, "key_delivery_max" to delivery.max
            )
        }
    }
}

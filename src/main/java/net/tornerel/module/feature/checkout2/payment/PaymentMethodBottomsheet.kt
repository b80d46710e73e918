/*
 * Shows the payment choices in a bottom sheet whose pager is filled by a PaymentPagerAdapter, and
 * reports the final choice when the sheet closes. newInstance stores the starting choice and
 * amount due in the arguments, and the constructor takes the list of choices. onCreate builds the
 * adapter from these, and onCreateView wires the pager to it and scrolls to the starting choice.
 * onDismiss reads the adapter's selectedPayment and cash field, so the adapter must exist before
 * either of the last two runs.
 */
package net.tornerel.module.feature.checkout2.payment

import android.content.DialogInterface
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import app.binding2.PagerBinding
import app.view.KeyboardUtils
import app.order2.PaymentChoice
import ui.dialog.BaseBottomSheet

class PaymentMethodBottomsheet(private val availablePayments: List<PaymentChoice>) : BaseBottomSheet() {
    interface PaymentSelectionListener {
        fun onPaymentSelected(payment: PaymentChoice)
    }

    /**
     * The listener is called once per dismissal; while it is null the choice is dropped.
     */
    var selectionListener: PaymentSelectionListener? = null

    /**
     * The system re-creates a shown sheet through this constructor after a rotation or a process
     * restore. Its payments and listener are not kept, so onCreate closes it again.
     */
    constructor() : this(emptyList())
    fun getAmountDue() = requireArguments().getDouble(KEY_AMOUNT_DUE)

    companion object {
        private const val KEY_PAYMENT = "bottomsheets.paymentmethod.args-payment"
        // Holds the order total that the adapter shows in its exact-payment label and uses for an
        // exact-cash choice.
        private const val KEY_AMOUNT_DUE = "bottomsheets.paymentmethod.args-payment2"

        fun newInstance(payment: PaymentChoice, amountDue: Double, availablePayments: List<PaymentChoice>) =
            PaymentMethodBottomsheet(availablePayments).apply {
                arguments = Bundle().apply {
                    putParcelable(KEY_PAYMENT, payment)
                    putDouble(KEY_AMOUNT_DUE, amountDue)
                }
            }
    }

    val binding by lazy { PagerBinding.inflate(layoutInflater) }
    private lateinit var adapter: PaymentPagerAdapter

    fun hideKeyboard() {
        KeyboardUtils.hideKeyboard(requireView())
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        if (savedInstanceState != null) dismiss()
        // Reads the starting choice that newInstance stored; the !! throws if the arguments lack
        // it.
        val currentPayment = (requireArguments().getParcelable(KEY_PAYMENT) as PaymentChoice?)!!
        adapter = PaymentPagerAdapter(
            currentPayment,
            requireContext(),
            getAmountDue(),
            availablePayments
        ).apply {
            // Whatever the adapter reports here, the sheet only hides the keyboard; the caller
            // learns the choice in onDismiss.
            selectionListener = {
                hideKeyboard()
            }
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding.pager.run {
            clipToPadding = false
            // Keeps pages up to two positions away from the current one attached, so their inputs
            // stay in place while the user swipes nearby.
            offscreenPageLimit = 2
        }
        binding.icon.setOnClickListener {
            dismiss()
        }
        binding.title.setOnClickListener {
            dismiss()
        }
        binding.pager.adapter = adapter
        binding.pager.addOnPageChangeListener(adapter)

        val currentPayment = (requireArguments().getParcelable(KEY_PAYMENT) as PaymentChoice?)!!
        // Pager index of the starting choice, found by equality in the same list the adapter pages
        // over.
        val scrollTo = availablePayments.indexOf(currentPayment)
        binding.pager.setCurrentItem(scrollTo, true)
        return binding.root
    }

    /**
     * The choice goes back once the sheet closes, a "change for" amount as it was typed by then.
     */
    override fun onDismiss(dialog: DialogInterface) {
        super.onDismiss(dialog)
        val payment = adapter.selectedPayment
        selectionListener?.onPaymentSelected(
            if (payment is PaymentChoice.CashOnDelivery.CashOnDeliveryCharge) PaymentChoice.CashOnDelivery.CashOnDeliveryCharge(
                adapter.codBinder.etCash.text.toString().toDoubleOrNull() ?: 0.0) else payment)
    }
}

package listener

import android.widget.CompoundButton
import app.order2.PaymentChoice
import net.tornerel.module.feature.checkout2.payment.PaymentPagerAdapter

/**
 * The box of one payment page: 0 is cash on delivery, 1 is GCash on delivery. Checking one clears
 * the other and makes it the adapter's selected payment; cash on delivery takes the exact amount
 * due, or the typed amount when "change for" is chosen.
 */
class PaymentCheckedListener(
    private val adapter: PaymentPagerAdapter,
    private val which: Int
) : CompoundButton.OnCheckedChangeListener {
    override fun onCheckedChanged(button: CompoundButton, isChecked: Boolean) {
        if (!isChecked) return
        adapter.selectedPayment = if (which == 0) {
            adapter.gcashBinder.checkBox.isChecked = false
            if (adapter.codBinder.radioSecond.isChecked)
                PaymentChoice.CashOnDelivery.CashOnDeliveryCharge(adapter.codBinder.etCash.text.toString().toDoubleOrNull() ?: 0.0)
            else PaymentChoice.CashOnDelivery.CashOnDeliveryAmount(adapter.amountDue)
        } else {
            adapter.codBinder.checkBox.isChecked = false
            PaymentChoice.GcashOnDelivery
        }
        adapter.selectionListener?.invoke(adapter.selectedPayment)
    }
}

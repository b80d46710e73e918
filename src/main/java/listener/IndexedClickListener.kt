package listener

import android.view.View
import net.tornerel.module.feature.checkout2.payment.PaymentPagerAdapter

/**
 * Taps on the cash page: 0 is the exact-payment label, 1 the "change for" label, 2 the options'
 * row, which chooses cash on delivery.
 */
class IndexedClickListener(
    private val adapter: PaymentPagerAdapter,
    private val index: Int
) : View.OnClickListener {
    override fun onClick(view: View) {
        when (index) {
            0 -> adapter.resetCashInput()
            1 -> adapter.focusCashInput()
            else -> adapter.codBinder.checkBox.isChecked = true
        }
    }
}

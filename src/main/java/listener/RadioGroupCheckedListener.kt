package listener

import android.widget.RadioGroup
import net.tornerel.module.feature.checkout2.payment.PaymentPagerAdapter

/**
 * Choosing exact payment or "change for" chooses cash on delivery with that option.
 */
class RadioGroupCheckedListener(private val adapter: PaymentPagerAdapter) : RadioGroup.OnCheckedChangeListener {
    override fun onCheckedChanged(group: RadioGroup, checkedId: Int) {
        val box = adapter.codBinder.checkBox
        if (box.isChecked) PaymentCheckedListener(adapter, 0).onCheckedChanged(box, true)
        else box.isChecked = true
    }
}

/*
 * Builds the payment pages of a ViewPager and tracks which payment the user currently holds. Each
 * kind of page has one lazily created binding whose view is reused every time that page is
 * instantiated. instantiateItem returns that view itself as the page key. It also presets the
 * radio buttons, checkboxes, cash field and selectedPayment from initialPayment, and hands the
 * adapter to listener classes that react to later input.
 */
package net.tornerel.module.feature.checkout2.payment

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.EditorInfo
import android.view.inputmethod.InputMethodManager
import android.widget.EditText
import androidx.viewpager.widget.PagerAdapter
import androidx.viewpager.widget.ViewPager
import app.binding2.CheckBoxRowBinding
import app.binding2.RadioFormBinding
import app.binding2.SimpleConstraintBinding
import listener.CashInputTouchListener
import listener.IndexedClickListener
import listener.PaymentCheckedListener
import listener.RadioGroupCheckedListener
import net.tornerel.hungrily.R
import net.tornerel.hungrily.feature.shared.utils.CurrencyFormatExt
import app.order2.PaymentChoice
import app.util2.RegexUtils
import util.date.LambdaTextWatcher

class PaymentPagerAdapter(
    private val initialPayment: PaymentChoice,
    private val context: Context,
    val amountDue: Double,
    private val payments: List<PaymentChoice>
) : PagerAdapter(), ViewPager.OnPageChangeListener {

    /**
     * Starts as initialPayment; instantiateItem replaces it for the exact-cash and GCash cases,
     * and the owning sheet reads it on dismissal.
     */
    var selectedPayment: PaymentChoice = initialPayment
    /**
     * Last cash text that passed the input pattern, restored whenever an edit breaks it.
     */
    private var lastValidAmount: String = ""
    /**
     * Public so the owning sheet can read the typed cash amount.
     */
    val codBinder: RadioFormBinding by lazy {
        RadioFormBinding.inflate(LayoutInflater.from(context))
    }
    private val cardBinder: SimpleConstraintBinding by lazy {
        SimpleConstraintBinding.inflate(LayoutInflater.from(context))
    }
    val gcashBinder: CheckBoxRowBinding by lazy {
        CheckBoxRowBinding.inflate(LayoutInflater.from(context))
    }

    /**
     * Selects the with-change option and focuses the cash field, showing the keyboard in a posted
     * call after focus is taken; the text is cleared last.
     */
    fun focusCashInput() {
        with(codBinder) {
            radioSecond.apply {
                setChecked(true)
            }
            etCash.selectAll()
            etCash.requestFocus()
            etCash.isCursorVisible = true
            etCash.post {
                // Bring up the soft keyboard for the focused cash field
                val inputMethodManager =
                    context.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
                inputMethodManager.showSoftInput(etCash, InputMethodManager.SHOW_IMPLICIT)
            }
            etCash.text.clear()
        }
    }

    /**
     * Selects the first option, then empties and unfocuses the cash field and hides its cursor,
     * undoing focusCashInput.
     */
    fun resetCashInput() {
        with(codBinder) {
            radioFirst.apply {
                setChecked(true)
            }
            etCash.text.clear()
            etCash.clearFocus()
            etCash.isCursorVisible = false
        }
    }

    var selectionListener: ((PaymentChoice) -> Unit)? = null

    override fun destroyItem(container: ViewGroup, position: Int, obj: Any) {
        // Only detaches the view; the binding keeps it, so the same view is added again on the
        // next instantiateItem.
        container.removeView(obj as View)
    }

    override fun getCount() = payments.size

    override fun instantiateItem(container: ViewGroup, position: Int): Any {
        val payment = payments[position]
        fun Double.toMoneyString(): String = CurrencyFormatExt.currencyFormat(this)
        return when (payment) {
            PaymentChoice.InvalidPayment -> run {
                container.addView(cardBinder.root)
                cardBinder.root
            }
            is PaymentChoice.CashOnDelivery -> run {
                // The radio preset runs before the checked-change listener below is attached, so
                // this check is not reported to it.
                when (initialPayment) {
                    is PaymentChoice.CashOnDelivery.CashOnDeliveryAmount ->
                        codBinder.radioGroup.check(R.id.rbExactPayment)
                    is PaymentChoice.CashOnDelivery.CashOnDeliveryCharge ->
                        codBinder.radioGroup.check(R.id.rbWithChangePayment)
                    else -> Unit
                }
                codBinder.radioGroup.setOnCheckedChangeListener(RadioGroupCheckedListener(this))
                codBinder.labelSecond.apply {
                    // Indices 0 here, 1 on labelFirst and 2 on the container let one listener
                    // class tell the three click targets apart.
                    setOnClickListener(IndexedClickListener(this@PaymentPagerAdapter, 0))
                    text = this@PaymentPagerAdapter.context.getString(
                        R.string.paymentbottomsheet_pay_exact,
                        amountDue.toMoneyString()
                    )
                }
                codBinder.etCash.apply {
                    imeOptions = EditorInfo.IME_ACTION_DONE
                    // Accepts digits with an optional dot and decimals, such as "12", "12.",
                    // "12.50" or ".5", as well as blank text. Typing "12.5a" matches none, so the
                    // field goes back to "12.5".
                    addTextChangedListener(LambdaTextWatcher({ editText: EditText ->
                        val newString = editText.text.toString()
                        if (!RegexUtils.matches(
                                "^((\\d+\\.\\d+)|(\\d+\\.?)|(\\.\\d+))\$",
                                newString
                            ) && !newString.isBlank()
                        ) {
                            codBinder.etCash.setText(lastValidAmount)
                        } else {
                            lastValidAmount = editText.text.toString()
                        }
                    }, this))
                }
                codBinder.labelFirst.setOnClickListener(IndexedClickListener(this, 1))
                codBinder.radioContainer.setOnClickListener(IndexedClickListener(this, 2))
                codBinder.etCash.setOnTouchListener(CashInputTouchListener(this))
                // Exact cash stores a new amount-due entry; cash with change refills the field
                // from the saved amount.
                when (initialPayment) {
                    is PaymentChoice.CashOnDelivery.CashOnDeliveryAmount -> {
                        resetCashInput()
                        selectedPayment = PaymentChoice.CashOnDelivery.CashOnDeliveryAmount(
                            amountDue
                        )
                        codBinder.checkBox.isChecked = true
                    }
                    is PaymentChoice.CashOnDelivery.CashOnDeliveryCharge -> {
                        focusCashInput()
                        val amount = initialPayment.amount
                        // toPlainString avoids exponent notation: 12500000.0 prints as "1.25E7"
                        // but becomes "12500000" here.
                        val amountText = amount.toBigDecimal().toPlainString()
                        codBinder.etCash.apply {
                            setText("")
                            append(amountText)
                        }
                        codBinder.checkBox.isChecked = true
                    }
                    else -> {
                        codBinder.checkBox.isChecked = false
                    }
                }
                // Attached after the preset above, so setting isChecked there does not reach this
                // listener; index 0 marks the cash page and 1 the GCash page.
                codBinder.checkBox.setOnCheckedChangeListener(PaymentCheckedListener(this, 0))
                container.addView(codBinder.root)
                codBinder.root
            }
            PaymentChoice.GcashOnDelivery -> run {
                gcashBinder.checkBox.setOnCheckedChangeListener(PaymentCheckedListener(this, 1))
                // GCash is preselected only when it was the starting choice; otherwise
                // selectedPayment keeps its earlier value.
                if (initialPayment == PaymentChoice.GcashOnDelivery) {
                    selectedPayment = PaymentChoice.GcashOnDelivery
                    gcashBinder.checkBox.isChecked = true
                }
                container.addView(gcashBinder.root)
                gcashBinder.root
            }
        }
    }

    override fun isViewFromObject(view: View, obj: Any): Boolean {
        // Identity holds because instantiateItem returns the added view itself.
        return obj == view
    }

    override fun onPageScrollStateChanged(state: Int) {
    }

    override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {
    }

    override fun onPageSelected(position: Int) {
    }

}

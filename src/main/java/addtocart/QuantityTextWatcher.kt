/*
 * Cleans up the quantity field after every edit and then pushes the resulting quantity and price
 * message to the presenter. The watcher detaches itself while it rewrites the text, so its own
 * setText does not re-enter afterTextChanged, and then reattaches itself.
 */
package addtocart

import android.text.Editable
import android.text.TextWatcher
import net.tornerel.module.feature.addtocart.AddToCartActivity

class QuantityTextWatcher(private val activity: AddToCartActivity) : TextWatcher {

    override fun afterTextChanged(s: Editable?) {
        val userInput = AddToCartActivity.NO_VALUE
        activity.binding.etQuantity.removeTextChangedListener(activity.textWatcher)
        // Empty input, or a selectedQuantity of 0, becomes "0" with the cursor at the end.
        if (s.isNullOrBlank() || activity.selectedQuantity == 0) {
            activity.binding.etQuantity.setText("0")
            activity.binding.etQuantity.setSelection(activity.binding.etQuantity.text.length)
        } else if (s[0] == '0') {
            // Drop the leading zero the user typed in front of the quantity
            activity.binding.etQuantity.setText(s.subSequence(1, s.length).toString())
            // Only the first character is dropped on each pass, so "05" becomes "5"; the cursor
            // moves to the end.
            activity.binding.etQuantity.setSelection(activity.binding.etQuantity.text.length)
        }
        activity.binding.etQuantity.addTextChangedListener(activity.textWatcher)
        // The quantity is read after the cleanup above, and updatedProduct is replaced with a copy
        // carrying it.
        activity.presenter.run {
            val quantity = activity.selectedQuantity
            val modifierPrice = activity.modifiersAdapter.getTotalPrice()
            updatedProduct = updatedProduct.copy(quantity = quantity)
            updateAddToCartMsg(modifierPrice)
        }
    }

    override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
    }

    override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
    }
}

package app.checkout

import android.view.View

/** Handles the buttons of [PlaceOrderDialog]: 0 is confirm, 1 is cancel. */
internal class PlaceOrderClickListener(
    private val dialog: PlaceOrderDialog,
    private val which: Int
) : View.OnClickListener {
    override fun onClick(view: View) {
        when (which) {
            0 -> dialog.confirmOnClick?.invoke(view, dialog.checkbox.isChecked)
            1 -> dialog.cancelOnClick?.invoke(view)
        }
        dialog.dismiss()
    }
}

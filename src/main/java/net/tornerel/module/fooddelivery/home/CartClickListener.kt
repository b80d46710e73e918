/*
 * Forwards a click on the toolbar cart view to the presenter's attached view, if any.
 */
package net.tornerel.module.fooddelivery.home

import android.view.View

class CartClickListener(private val activity: FoodDeliveryHomeActivity) : (View) -> Unit {

    override fun invoke(view: View) {
        activity.presenter.view?.onCartClicked()
    }

}

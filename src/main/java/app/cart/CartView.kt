/*
 * Declares the cart screen contract on top of MvpView, covering the item list, quantities, totals,
 * coupon, checkout button, loading, empty and retry states.
 */
package app.cart

import app.mvp.MvpView

interface CartView: MvpView {

    /**
     * Hands the view two callbacks, one for its primary action and one for its secondary action.
     */
    fun bindActions(primary: () -> Unit, secondary: () -> Unit)

    fun showCartItems(items: List<CartItem>)

    fun showQuantity(lineItemId: String, newQty: Int)

    fun showTotals(subtotal: Double, discountTotal: Double)

    fun showItemCount(quantity: Int)

    fun showSubtotal(subtotal: Double)

    fun showCouponCode(couponCode: String)

    fun hideCoupon()

    fun showCheckoutButton()

    fun hideCheckoutButton()

    fun showDeliveryFee()

    fun showEmptyCart()

    fun refresh()

    fun showServiceName(serviceName: String)

    fun showLoadingCart()

    fun hideLoadingCart()

    fun showRetry()

    fun onProceedClicked()

    /**
     * Takes an Int line item id, while showQuantity takes a String id.
     */
    fun showLineItem(
        lineItemId: Int,
        quantityDiff: String,
        newQty: Int
    )
}

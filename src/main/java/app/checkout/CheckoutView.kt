/*
 * Declares the screen operations a checkout presenter can call on its view: loading and enablement
 * flags, cart figures, order submission, payment and a set of dialogs. Many operations take
 * callbacks, so a result reaches the caller only when the user acts or an asynchronous outcome
 * arrives, not as a return value.
 */
package app.checkout

import address2.Address as Address2
import app.delivery.DeliveryTime
import app.merchant2.DeliveryEstimate
import app.mvp.MvpView
import app.order2.PaymentChoice

interface CheckoutView : MvpView {
    fun setLoading(isLoading: Boolean)
    fun setCheckoutEnabled(enabled: Boolean)
    fun setCoordinates(latitude: Double, longitude: Double)
    fun setBadgeCount(count: Int?)
    fun setQuantity(quantity: Int)
    fun setSubtotal(subtotal: Double)
    fun setDiscount(discount: Double)
    fun setDeliveryFee(fee: Double)
    fun setTotal(total: Double)
    fun enableCheckout()
    fun clearCart()
    fun clearSelection()
    fun showEmptyState()
    fun refreshCart()
    fun hideDialog()
    fun updateCartItem(position: PaymentChoice, amount: Double, items: List<PaymentChoice>)
    fun showSuccess()
    /**
     * The outcome reaches the caller as an Int through option; its meaning is fixed by the
     * implementing view.
     */
    fun submitOrder(remarks: String, quantity: Int, repeatCycle: DeliveryEstimate, source: DeliveryTime, option: (Int) -> Unit)
    fun setCheckoutComplete()
    fun navigateBack()
    fun showConfirmDialog(title: String, message: String)
    /**
     * The payment outcome is passed back as a String through onPaymentResult.
     */
    fun requestPayment(paymentMethod: String, paymentAmount: Double, onPaymentResult: (String) -> Unit)
    fun onPaymentFailed()
    fun dismiss()
    fun setSelectedPosition(position: Int)
    fun showProgress()
    fun hideProgress()
    fun showNoConnection()
    fun closeScreen()
    fun showMessage(message: String, onDismiss: () -> Unit)
    fun showError(message: String, onRetry: () -> Unit)
    fun showWarning(message: String, onConfirm: () -> Unit)
    fun showRetry(onRetry: () -> Unit)
    fun showAddressDetails(name: String, address: String)
    fun showMessageRes(quantity: Int)
    fun onPlaceOrder()
    fun onRetry()
    fun onCheckoutComplete()
    fun onDialogDismissed(action: () -> Unit)
    /**
     * The dismiss callback is nullable, unlike in the other dialog methods, so a prompt can be
     * shown with no follow-up action.
     */
    fun showPromptDialog(message: String, onDismiss: (() -> Unit)?)
    fun showRefreshDialog(message: String, onRefresh: () -> Unit)
    fun showOptionDialog(message: String, onConfirm: () -> Unit)
    /**
     * selectedIndex marks the preselected entry in addresses; onSelect gets the chosen Address2,
     * while onAdd handles a request for a new one.
     */
    fun showAddresses(addresses: List<Address2>, selectedIndex: Int, onSelect: (Address2) -> Unit, onAdd: () -> Unit)
}

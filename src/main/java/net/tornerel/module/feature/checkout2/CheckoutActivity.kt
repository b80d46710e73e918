/*
 * Hosts the checkout layout and implements the presenter's view interface. Each view method does
 * one of the following: writes a label, toggles the place-order button or the free-delivery
 * checkbox, opens a dialog or bottom sheet, or finishes the activity. Clicks on the change-address
 * button, the place-order button and the payment label go straight to the presenter, and the
 * checkbox goes through a ClickDispatcher. onCreate sets the content view before any lazy view is
 * read, then attaches itself to the presenter and asks it to build the summary. onDestroy detaches
 * it.
 */
package net.tornerel.module.feature.checkout2

import address2.Address as Address2
import android.os.Bundle
import android.view.View
import android.widget.Button
import android.widget.CheckBox
import android.widget.EditText
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import app.checkout.CheckoutView
import app.checkout.PlaceOrderDialog
import app.checkout.SuccessDialog
import app.delivery.DeliveryTime
import app.merchant2.DeliveryEstimate
import app.navigation2.AddressPickerLauncher
import app.order2.PaymentChoice
import javax.inject.Inject
import app.listeners.ClickDispatcher
import net.tornerel.hungrily.R
import net.tornerel.hungrily.feature.shared.mvp.HungrilyActivity
import net.tornerel.hungrily.feature.shared.enums.TransactionType
import net.tornerel.hungrily.feature.shared.mvp.ToastType
import net.tornerel.hungrily.feature.shared.utils.CurrencyFormatExt.currencyFormat
import net.tornerel.module.feature.checkout2.payment.PaymentMethodBottomsheet

/**
 * The checkout screen: delivery address, payment method, remarks, the free-delivery claim and the
 * order summary; placing the order goes through the presenter.
 */
class CheckoutActivity : HungrilyActivity(), CheckoutView {

  /**
   * Injected before onCreate's body uses it. The activity then sets itself as the presenter's
   * view.
   */
  @Inject
  lateinit var presenter: CheckoutPresenter

  @Inject
  lateinit var addAddressNavCommand: AddressPickerLauncher

  /**
   * These lazy lookups only work once setContentView has run, so none of them may be read earlier
   * in onCreate.
   */
  private val tvAddressName by lazy { findViewById<TextView>(R.id.tvAddressName) }
  private val tvAddress by lazy { findViewById<TextView>(R.id.tvAddress) }
  private val tvPaymentMethod by lazy { findViewById<TextView>(R.id.tvPaymentMethod) }
  private val etRemarks by lazy { findViewById<EditText>(R.id.etRemarks) }
  val freeDeliveryCheckBox by lazy { findViewById<CheckBox>(R.id.freeDeliveryCheckBox) }
  private val tvQuantity by lazy { findViewById<TextView>(R.id.tvQuantity) }
  private val tvSubtotal by lazy { findViewById<TextView>(R.id.tvSubtotal) }
  private val tvDeliveryFee by lazy { findViewById<TextView>(R.id.tvDeliveryFee) }
  private val tvTotal by lazy { findViewById<TextView>(R.id.tvTotal) }
  private val btnPlaceOrder by lazy { findViewById<Button>(R.id.btnPlaceOrder) }

  override fun onCreate(savedInstanceState: Bundle?) {
    super.onCreate(savedInstanceState)
    setContentView(R.layout.checkout_activity)

    findViewById<View>(R.id.btnChangeAddress).setOnClickListener { presenter.onSelectDeliveryAddressClicked() }
    btnPlaceOrder.setOnClickListener { presenter.onConfirmOrderClickedFlow() }
    tvPaymentMethod.setOnClickListener { presenter.onPaymentMethodClicked() }
    freeDeliveryCheckBox.setOnClickListener(ClickDispatcher(this))
    addAddressNavCommand.registerLauncher(this)

    // The view is set before setupCheckoutSummary, so the presenter can write the summary into
    // these views.
    presenter.view = this
    presenter.setupCheckoutSummary()
  }

  override fun onDestroy() {
    super.onDestroy()
    // Clears the presenter's view reference once the activity is destroyed.
    presenter.detachView()
  }

  override fun setLoading(isLoading: Boolean) {
    // Only the text changes: loading shows the choose prompt, otherwise the add prompt. The
    // address line is emptied in both cases.
    tvAddressName.text = if (isLoading) "Choose a delivery address" else "Add a delivery address"
    tvAddress.text = ""
  }

  override fun setCheckoutEnabled(enabled: Boolean) {
    freeDeliveryCheckBox.visibility = View.VISIBLE
    // The checkbox is made visible every time, then checked to match enabled.
    freeDeliveryCheckBox.isChecked = enabled
  }

  override fun setCoordinates(latitude: Double, longitude: Double) {
    // latitude is shown as the delivery fee. Exactly 0.0 gives FREE; any other value, such as
    // 49.0, goes through currencyFormat.
    tvDeliveryFee.text = if (latitude == 0.0) "Delivery fee: FREE" else "Delivery fee: ${latitude.currencyFormat()}"
  }

  override fun setBadgeCount(count: Int?) {
    showAlertDialog(message = "Please add a delivery address first.")
  }

  /** The placed order's id, handed on by the success dialog: its details open. */
  override fun setQuantity(quantity: Int) = navigator.showDialog(quantity, TransactionType.DELIVERY.name)

  override fun showMessageRes(quantity: Int) {
    // For example, 3 gives SUBTOTAL (3 ITEMS). A count of 1 still reads ITEMS.
    tvQuantity.text = "SUBTOTAL ($quantity ITEMS)"
  }

  override fun setSubtotal(subtotal: Double) {
    tvSubtotal.text = subtotal.currencyFormat()
  }

  override fun setDiscount(discount: Double) {
    // Appends to the current subtotal text, so it must follow setSubtotal. Each call adds another
    // suffix. For a discount of 20, the formatted 20 appears in brackets after the subtotal.
    tvSubtotal.append(" (-${discount.currencyFormat()})")
  }

  override fun setDeliveryFee(fee: Double) {
    tvDeliveryFee.text = "Delivery fee: ${fee.currencyFormat()}"
  }

  override fun setTotal(total: Double) {
    tvTotal.text = "Total: ${total.currencyFormat()}"
  }

  override fun enableCheckout() {
    btnPlaceOrder.isEnabled = true
  }

  override fun clearCart() {
    freeDeliveryCheckBox.isEnabled = true
  }

  override fun clearSelection() {
    tvPaymentMethod.text = ""
  }

  override fun showEmptyState() {
    tvAddressName.text = "No delivery address"
    tvAddress.text = ""
  }

  override fun refreshCart() {
    // GONE also frees the checkbox's space. setCheckoutEnabled makes it visible again.
    freeDeliveryCheckBox.visibility = View.GONE
  }

  override fun hideDialog() {
    hideLoading()
  }

  override fun updateCartItem(position: PaymentChoice, amount: Double, items: List<PaymentChoice>) {
    // The sheet receives the current choice, the amount and all options. A selection is passed
    // straight on to presenter.onPaymentSelected.
    PaymentMethodBottomsheet.newInstance(position, amount, items).apply {
      selectionListener = object : PaymentMethodBottomsheet.PaymentSelectionListener {
        override fun onPaymentSelected(payment: PaymentChoice) = presenter.onPaymentSelected(payment)
      }
    }.show(supportFragmentManager, "payment_method_sheet")
  }

  override fun showSuccess() {
    tvDeliveryFee.text = "Delivery fee: FREE (first order)"
  }

  override fun submitOrder(remarks: String, quantity: Int, repeatCycle: DeliveryEstimate, source: DeliveryTime, option: (Int) -> Unit) {
    // Only the estimate's timeRange reaches the dialog. On done, option gets quantity first and
    // the activity finishes after, so option runs while the activity is still alive.
    SuccessDialog.newInstance(remarks, repeatCycle.timeRange, source).apply {
      listener = object : SuccessDialog.SuccessListener {
        override fun onDone() {
          option(quantity)
          finish()
        }
      }
    }.show(supportFragmentManager, "success_dialog")
  }

  override fun setCheckoutComplete() = finish()

  /**
   * Goes through the back dispatcher, so any registered back callbacks run rather than finishing
   * directly.
   */
  override fun navigateBack() = onBackPressedDispatcher.onBackPressed()

  override fun showConfirmDialog(title: String, message: String) = showAlertDialog(title = title, message = message)

  override fun requestPayment(paymentMethod: String, paymentAmount: Double, onPaymentResult: (String) -> Unit) {
    // Confirming reads the remarks field at the moment of the click, not when the dialog opened,
    // and passes that text to onPaymentResult.
    PlaceOrderDialog().apply {
      title = "Place order"
      message = "Place your order from $paymentMethod for ${paymentAmount.currencyFormat()}?"
      checkboxText = "I confirm my order"
      confirmText = "Place order"
      cancelText = "Cancel"
      confirmOnClick = { _, _ -> onPaymentResult(etRemarks.text.toString()) }
    }.show(supportFragmentManager, "place_order_dialog")
  }

  override fun onPaymentFailed() {
    // The button stays disabled until onPlaceOrder, onRetry, enableCheckout or a non-negative
    // setSelectedPosition enables it again.
    tvPaymentMethod.text = "GCash on delivery is not available"
    btnPlaceOrder.isEnabled = false
  }

  override fun onPlaceOrder() {
    // Reverses onPaymentFailed: the cash label returns and ordering is enabled again.
    tvPaymentMethod.text = "Cash on delivery"
    btnPlaceOrder.isEnabled = true
  }

  override fun dismiss() = finish()

  override fun setSelectedPosition(position: Int) {
    // Any position from 0 upward enables ordering, and -1 disables it.
    btnPlaceOrder.isEnabled = position >= 0
  }

  override fun showProgress() = showLoading()

  override fun hideProgress() = hideLoading()

  override fun showNoConnection() = showToast(ToastType.ERROR, "No connection")

  override fun closeScreen() = finish()

  override fun showMessage(message: String, onDismiss: () -> Unit) =
    showAlertDialog(message = message, onButtonClicked = onDismiss)

  /**
   * Calls the inherited confirm dialog with named arguments, not this class's two-argument
   * showConfirmDialog.
   */
  override fun showError(message: String, onRetry: () -> Unit) =
    showConfirmDialog(message = message, onPositiveClicked = onRetry)

  override fun showWarning(message: String, onConfirm: () -> Unit) =
    showConfirmDialog(message = message, positiveTitle = "OK", onPositiveClicked = onConfirm)

  override fun showRetry(onRetry: () -> Unit) =
    showConfirmDialog(message = "Something went wrong.", onPositiveClicked = onRetry)

  override fun showAddressDetails(name: String, address: String) {
    tvAddressName.text = name
    tvAddress.text = address
  }

  override fun onRetry() {
    btnPlaceOrder.isEnabled = true
  }

  override fun onCheckoutComplete() = finish()

  /**
   * Runs the action at once, with nothing waited for.
   */
  override fun onDialogDismissed(action: () -> Unit) = action()

  override fun showPromptDialog(message: String, onDismiss: (() -> Unit)?) =
    showAlertDialog(message = message, onButtonClicked = onDismiss)

  override fun showRefreshDialog(message: String, onRefresh: () -> Unit) =
    showAlertDialog(message = message, buttonTitle = "Refresh", onButtonClicked = onRefresh)

  override fun showOptionDialog(message: String, onConfirm: () -> Unit) =
    showConfirmDialog(message = message, positiveTitle = "OK", onPositiveClicked = onConfirm)

  override fun showAddresses(addresses: List<Address2>, selectedIndex: Int, onSelect: (Address2) -> Unit, onAdd: () -> Unit) {
    // Addresses without a name are listed as No Label. which indexes the same list, so the labels
    // keep the order of addresses. Choosing one closes the dialog before onSelect runs. Add
    // address opens the picker and calls onAdd only when the picker reports true.
    AlertDialog.Builder(this)
      .setSingleChoiceItems(addresses.map { it.name ?: "No Label" }.toTypedArray(), selectedIndex) { dialog, which ->
        dialog.dismiss()
        onSelect(addresses[which])
      }
      .setPositiveButton("Add address") { _, _ -> addAddressNavCommand.launchAddressPicker { if (it) onAdd() } }
      .show()
  }
}

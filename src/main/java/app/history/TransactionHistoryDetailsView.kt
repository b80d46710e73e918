/*
 * Declares the screen operations the transaction history details presenter can call: loading,
 * retry, empty and error states, headings, amounts, reservation and order line content, and
 * dialogs. Dialogs that need a follow-up take a callback, as showConfirmReorderDialog does with
 * finishHandler. Implementations decide how each call is drawn.
 */
package app.history

import address4.Coordinates
import app.mvp.MvpView
import app.orders.DisplayableOrderLine
import app.trackorder.TrackOrderStatus

interface TransactionHistoryDetailsView : MvpView {
    fun showReservationsButtons()
    fun hideContent()
    fun hideProgress()
    fun showProgress()
    fun showRetry()
    fun showMessage(message: String)
    fun showError(title:String , message:String)
    fun refresh()
    fun navigateBack()
    fun dismissDialog()
    /**
     * finishHandler is given by the caller and is meant to run once the user confirms the reorder.
     */
    fun showConfirmReorderDialog(title: String, finishHandler: () -> Unit)
    fun closeScreen()
    fun showTitle(transactionTitle: String)
    fun showOrderDetails(status: String, transactionDateFormatted: String?)
    fun showDetails(typeName: String, dateTimeCreated: String, name: String)
    fun showConflictInCartDialog(remarks: String)
    fun showEmptyState()
    fun showItems(orderLines: List<DisplayableOrderLine>)
    fun openPhoneDialer(orderNumberValue: String)
    fun showAmount(amount: String, color: String)
    fun showReservation(date: String, time: String, timeRange: String, pax: String)
    fun showDeliveryButtons(showReorder: Boolean)
    fun showSummary(orderSummary: Coordinates)
    fun showOrderLines(name: String, category: String, price: String, statusList: List<TrackOrderStatus>)
    /**
     * The holder is nullable, so an implementation has to handle being called without a
     * DeliveryDetails holder.
     */
    fun bindHolder(id: String, data: Int, holder: DeliveryDetailsItem.DeliveryDetails?)
    /**
     * The title may be null, for example when an error has no heading of its own.
     */
    fun showErrorDialog(name: String?, contactNumber: String)
    fun showTitleText(s: String)
    fun showDateTime(date: String, checkInDate: String, timeRange: String)
    fun showItemsAddedToCartDialog(pax: String, date: String)
    fun showSubtitle(status: String)
    fun showCount(quantity: Int)
    fun showDivider()
    /**
     * start is nullable while end and range are not, so an implementation must cope with a missing
     * start time.
     */
    fun showTimeRange(start: String?, end: String, range: String)
}

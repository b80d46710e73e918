package app.history

import address4.Coordinates
import app.mvp.MvpView
import app.orders.DisplayableOrderLine
import app.trackorder.TrackOrderStatus

/**
 * Screen contract for transaction history details. Every member is abstract, so each
 * implementation must define all of them.
 */
interface TransactionHistoryDetailsView : MvpView {
    fun showContent()
    fun hideContent()
    fun hideProgress()
    fun showProgress()
    fun showRetry()
    fun showMessage(message: String)
    fun showError(title:String , message:String)
    fun refresh()
    fun navigateBack()
    fun dismissDialog()
    fun showResult(title: String, finishHandler: () -> Unit)
    fun finish2()
    fun showTitle(transactionTitle: String)
    fun showOrderDetails(status: String, transactionDateFormatted: String)
    fun showDetails(typeName: String, dateTimeCreated: String, name: String)
    fun showRemarks(remarks: String)
    fun showEmptyState()
    fun showItems(orderLines: List<DisplayableOrderLine>)
    fun showOrderNumber(orderNumberValue: String)
    fun showAmount(amount: String, color: String)
    fun showReservation(date: String, time: String, timeRange: String, pax: String)
    fun setReorderVisible(showReorder: Boolean)
    fun showSummary(orderSummary: Coordinates)
    fun showOrderLines(name: String, category: String, price: String, statusList: List<TrackOrderStatus>)
    /**
     * holder may be null, and implementations must handle that case.
     */
    fun bindHolder(id: String, data: Int, holder: DeliveryDetailsItem.DeliveryDetails?)
    /**
     * Either value may be null, for example when no customer name or contact number is known.
     */
    fun showCustomer(name: String?, contactNumber: String?)
    fun showTitleText(s: String)
    fun showDateTime(date: String, checkInDate: String, timeRange: String)
    fun showPax(pax: String, date: String)
    fun showSubtitle(status: String)
    fun showCount(quantity: Int)
    fun showDivider()
    fun showTimeRange(start: String, end: String, range: String)
}

/*
 * Declares the delivery-list screen operations a presenter can call: loading, empty, retry and
 * no-orders states, current and past order lists, per-tab status items, order details, address,
 * titles, dialogs and confirmations.
 */
package bririvel

import app.mvp.MvpView
import app.order2.DetailedOrderWithStatuses
import app.orders2.OrderStatus
import app.trackorder.TrackOrderStatus

interface DeliveryListView : MvpView {
  fun scrollToPosition(index: Int)
  fun showOrderDetails(orderId: String, orderDate: String, total: String, statuses: List<TrackOrderStatus>)
  fun showDeliveryAddress(address: String)
  fun showStatusMessage(title: String, message: String)
  /**
   * The confirm action arrives with the prompt as a lambda, so the view only has to invoke it when
   * the user accepts.
   */
  fun showConfirmation(message: String, onConfirm: () -> Unit)
  fun showItemsForTab(tab: Int, items: List<OrderStatus>)
  fun showNoOrders()
  fun hideListLoading()
  fun showRetry()
  fun showEmptyState()
  fun clearList()
  fun showDeliveries(orders: List<DetailedOrderWithStatuses>)
  fun showPastOrders(orders: List<DetailedOrderWithStatuses>)
  fun onRefresh()
  fun showDialog(title: String, message: String)
  fun showTitle(title: String)
}

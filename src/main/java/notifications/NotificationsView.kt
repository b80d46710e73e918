/*
 * Declares what the notifications presenter can ask its screen to do: toggle loading, show badges,
 * counts, titles, messages and errors, fill or clear the list, and close the screen or open
 * transaction details.
 */
package notifications

import app.account.Account
import app.mvp.MvpView
import app.order2.DetailedOrderWithStatuses

interface NotificationsView: MvpView {
    fun showUnreadBadge(number: Int)
    override fun showLoading()
    fun refreshItems()
    fun clearItems()
    fun showEmptyState(number: Int)
    fun showRetry()
    override fun hideLoading()
    fun showHeaderTitle(count: String)
    fun showDeleteError(count: String)
    fun showMessage(count: String)
    fun showTitle(count: String)
    fun showItems(orders: List<Account>,  detailedOrder: List<DetailedOrderWithStatuses>)

    fun showProgress(number: Int)

    fun showCounts(newNotifications: Int, readNotifications: Int)

    fun close()

    fun startRefreshing()

    fun showTransactionDetails(id: Int)
}

package app.location.view

import address2.Address2
import app.mvp.MvpView

/**
 * Screen contract; showItems takes a list, showItem a single Address2, and showEmptyState covers
 * no results.
 */
interface LocationView : MvpView {
    fun showMessageRes(messageRes: Int)
    fun requestLocations(page: Int, query: String, callback: () -> Unit)
    fun showTitle(title: String)
    fun showLoading5()
    fun showItems(items: List<Address2>)
    fun showEmptyState()
    fun hideLoading5()
    fun showProgress()
    fun showItem(item: Address2)
}

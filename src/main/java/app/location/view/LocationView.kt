/*
 * MvpView contract for an address-list screen: progress and empty states, a title, one or many
 * Address2 items, selection by id, and location requests that carry an okHandler callback.
 */
package app.location.view

import address2.Address as Address2
import app.mvp.MvpView

interface LocationView : MvpView {
    fun requestLocations(addressIdToReplace: Int, addressNameToReplace: String, okHandler: () -> Unit)
    fun selectAddress(addressId: Int)
    fun showNewAddressButton()
    fun showTitle(title: String)
    fun showItems(items: List<Address2>)
    fun showEmptyState()
    fun hideLoading5()
    fun showProgress()
    fun showItem(item: Address2)
}

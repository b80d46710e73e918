/*
 * Declares what the services home screen must offer to the code driving it. This covers binding
 * the header, menus, carousel posters, counts and badges, and showing or hiding errors, empty,
 * progress and refresh states. It also covers opening other screens, sheets and dialogs. Several
 * calls take callbacks, so results from the login, address and location pickers come back through
 * those callbacks rather than as return values.
 */
package app.services

import address2.Address
import address4.City
import address4.Province
import app.carousel.CarouselPoster
import app.mvp.MvpView
import app.ui.layout2.AddressState
import net.tornerel.hungrily.feature.shared.home.HomeHeader

interface ServicesHomeView : MvpView {

    fun bindHeader(header: HomeHeader)

    fun showTitle(value: String?)

    /**
     * Shown when a service the subscription lacks is picked.
     */
    fun showComingSoonService(message: String)

    fun collapseHeader()
    fun setHeaderHeight(value: Int)

    /**
     * result carries the Boolean outcome of the add-address step.
     */
    fun navigateToAddAddress(result: (Boolean) -> Unit)

    /**
     * The two outcomes arrive through separate callbacks; one of them runs depending on how the
     * step ends.
     */
    fun navigateToLoginSignUp(isAuthenticated: () -> Unit, isCanceled: () -> Unit)

    fun showDialog()
    fun showRefreshing()
    fun disableRefresh()

    /**
     * Takes the whole ServicesHomeState, so Empty is handed over the same way as a Profile.
     */
    fun showDrawerState(profile: ServicesHomeState)

    fun refreshList()

    fun showServiceMenus(menus: List<ServicesMenu>)

    fun showFlexibleItems(items: List<CarouselPoster>)

    fun showMessage()

    fun hideOfflineBanner()

    fun showError(value: String?)

    /**
     * Takes a string resource ID, whereas showError takes the text itself.
     */
    fun showErrorRes(value: Int)

    fun showEmptyMessage()

    fun dismissProgress()

    fun navigateToSelectLocation(onSelectedLocation: (City, Province) -> Unit)

    /**
     * The sheet is given every address plus the defaultIndex to mark, and reports back through
     * either callback.
     */
    fun showAddressBottomSheet(
        addresses: List<Address>,
        defaultIndex: Int,
        onSelectedLocation: (Address) -> Unit,
        onAddAddressClicked: () -> Unit
    )

    fun showEmptyState()
    fun hideEmptyState()

    fun scrollToTop()

    fun resetScroll()

    fun selectTab(value: Int)

    /**
     * The three counts are unnamed here; their meaning is fixed by the implementing screen.
     */
    fun updateCounts(value1: Int, value2: Int, value3: Int)

    fun openCart()
    fun showCheckout(state: AddressState)

    fun navigateBack()

    fun closeScreen()

    fun openDrawer()
    fun dismissDialog()
    fun showVerificationBottomSheet()
    fun updateCartBadge(value: Int)

    fun showRetry()

    fun navigateToTableReservation()
    fun navigateToNorraRio()
    fun navigateToCateringService()
    fun navigateToFoodDelivery()

    fun navigateToCategories(city: City, shouldReload: Boolean)

    fun navigateToSelectCity(province: Province)

    fun onFailedToAddAddress()

    fun confirmAddNewAddress()

    fun updateNotificationBadge(hasUnread: Boolean)
}

package app.services

import address2.Address2
import address4.City
import address4.Province
import app.carousel.CarouselPoster
import app.mvp.MvpView
import app.ui.layout2.AddressState
import net.tornerel.hungrily.feature.shared.home.HomeHeader

interface ServicesHomeView : MvpView {

    fun bindHeader(header: HomeHeader)

    fun showTitle(title: String?)

    fun showSubtitle(subtitle: String?)

    fun collapseHeader()
    fun expandHeader()
    fun setHeaderHeight(heightPx: Int)

    fun observeToggle(onToggle: (expand: Boolean) -> Unit)

    fun observeActions(
        onMilkBank: () -> Unit,
        onCommunityPantry: () -> Unit
    )

    fun showLoading7()
    fun hideLoading8()

    fun showRefreshing()
    fun hideRefreshing()
    fun disableRefresh()
    fun enableRefresh()

    /**
     * ServicesHomeState is sealed, so an implementation handles just Profile and Empty.
     */
    fun renderState(state: ServicesHomeState)

    fun refreshList()

    fun showServiceMenus(menus: List<ServicesMenu>)

    fun showFlexibleItems(items: List<CarouselPoster>)

    fun showMessage()
    fun hideMessage()

    fun showOfflineBanner()
    fun hideOfflineBanner()

    fun showError(message: String?)

    /**
     * Takes a string resource ID, whereas showError takes the text itself, which may be null.
     */
    fun showErrorRes(messageRes: Int)

    fun showEmptyMessage()
    fun hideEmptyMessage()

    fun dismissProgress()

    fun showProgress()

    /**
     * The callback receives the chosen city together with its province.
     */
    fun observeSearch(onSearch: (City, Province) -> Unit)

    /**
     * The picker is given every address plus the selectedId to mark, and reports back through
     * either callback.
     */
    fun showPicker(
        addresses: List<Address2>,
        selectedId: Int,
        onSelected: (Address2) -> Unit,
        onDismissed: () -> Unit
    )

    fun showEmptyState()
    fun hideEmptyState()

    fun showContent()

    fun scrollToTop()

    fun scrollToPosition(position: Int)

    fun setMenuState(state: Int)

    fun updateCounts(ongoing: Int, upcoming: Int, history: Int)

    fun openCart()
    fun showCheckout(state: AddressState)

    fun navigateBack()

}

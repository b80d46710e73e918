/*
 * Declares everything a presenter can ask of the food delivery home screen: render each content
 * section, update the toolbar, header, cart and bell badges, show bottom sheets and dialogs, and
 * navigate elsewhere. No method returns a value, so every result that comes back, such as a chosen
 * address or a finished sign-up, arrives through a lambda the caller passes in.
 */
package app.merchant

import app.mvp.MvpView
import app.ui.layout2.AddressState
import address2.Address as Address2
import address4.City
import address4.Province
import app.merchant2.Classification
import app.merchant2.CompanyInfo
import app.carousel.CarouselItem
import net.tornerel.hungrily.api.models.merchant.Merchant
import net.tornerel.hungrily.feature.shared.home.HomeHeader
import net.tornerel.module.fooddelivery.home.FoodDeliveryHomeActivity

interface FoodDeliveryHomeView : MvpView {

	fun showMerchantBanner(viewType: Int)

	fun resetBottomEndLine()

	fun clearItems()

	fun refreshToolbarMenu()

	fun updateHeaderText(state: AddressState)

	fun onBellClicked()

	fun dismiss()

	fun close()

	fun showPendingOrder(details: FoodDeliveryHomeActivity.PendingOrderBottomDetails)

	fun displayCarousels(carousels: List<CarouselItem.BannerItem>)

	fun displayPromoItems(promos: List<CarouselItem.Promo>)

	fun displayMustTryItems(mustTry: List<CarouselItem.MustTry>)

	/**
	 * Nullable, matching the optional sponsoredAd in FoodDeliveryHomeItems, so implementations
	 * receive null when there is no ad.
	 */
	fun displaySponsoredAd(sponsoredAd: CarouselItem.SponsoredItem?)

	fun updateCartBadge(quantity: Int)

	fun displayNewMerchants(restaurants: List<Merchant>)

	fun displayComingSoonMerchants(restaurants: List<CompanyInfo>)

	fun displayMerchantsByClassification(category: Classification, restaurants: List<Merchant>)

	fun updateHomeHeader(data: HomeHeader)

	fun onCartClicked()

	fun onItemsChanged(start: Int, count: Int, total: Int)

	/**
	 * selectedIndex is an Int position given alongside addresses; the first lambda receives an
	 * Address2 and the second takes no argument.
	 */
	fun showAddressBottomSheet(
		addresses: List<Address2>,
		selectedIndex: Int,
		onAddressClick: (Address2) -> Unit,
		onAddClick: () -> Unit,
	)

	fun navigateToSearch()

	fun showStickerInfoBottomSheet()

	fun openLink(url: String)

	fun onDeepLinkClicked(link: String)

	fun navigateToAddAddress(onResult: (Boolean) -> Unit)

	/**
	 * The callback receives a City and a Province together in one call.
	 */
	fun navigateToSelectLocation(onSelectedLocation: (City, Province) -> Unit)

	fun showStickerSignUpBottomSheet()

	fun showSelectDeliveryAddress()

	fun hideRefreshing()

	fun resetAndScrollToTop()

	fun showActiveOrderBar()

	fun showVerificationBottomSheet()

	fun setupRecyclerView()

	fun showTopEndLine()

	fun showStickerBottomSheet(addressId: Int)

	fun showOrderDetails(orderId: Int)

	fun closeAllScreens()

	fun onMerchantClicked(merchantId: Int)

	/**
	 * Takes two separate no-argument callbacks, one for each outcome named by its parameters.
	 */
	fun navigateToSignUp(onAuthenticated: () -> Unit, isCanceled: () -> Unit)

	fun showRecommendRestaurantDialog(onSubmit: (String, String) -> Unit)

	fun navigateToLanding()

	fun attachBellBadge()

	fun removeBellBadge()

	fun showMessageDialog(title: String, message: String)
}

package app.merchant

import app.mvp.MvpView
import app.ui.layout2.AddressState
import address2.Address2
import address4.City
import address4.Province
import app.merchant2.Classification
import app.merchant2.CompanyInfo
import carousel.CarouselItem
import net.tornerel.hungrily.api.models.merchant.Merchant
import net.tornerel.hungrily.feature.shared.home.HomeHeader
import net.tornerel.module.fooddelivery.home.FoodDeliveryHomeActivity

/**
 * MVP view for the food delivery home screen; the presenter drives it through these calls.
 */
internal interface FoodDeliveryHomeView : MvpView {

	fun showMerchantBanner(viewType: Int)

	fun showDeliveryFooter()

	fun clearItemsIfNotEmpty()

	fun showCart()

	fun updateToolbar(address: AddressState)

	fun onBellClicked()

	fun dismiss()

	fun showBell()

	fun showPendingOrder(details: FoodDeliveryHomeActivity.PendingOrderBottomDetails)

	fun displayCarousels(carousels: List<CarouselItem.BannerItem>)

	fun displayPromos(promos: List<CarouselItem.PromoItem>)

	fun displayMustTry(mustTry: List<CarouselItem.MustTryItem>)

	fun displayActiveOrder(ad: CarouselItem.SponsoredAdItem)

	fun updateCartBadge(quantity: Int)

	fun displayNewMerchants(restaurants: List<Merchant>)

	fun displayComingSoonMerchants(restaurants: List<CompanyInfo>)

	fun displayMerchantsByClassification(category: Classification, restaurants: List<Merchant>)

	fun updateHomeHeader(data: HomeHeader)

	fun onCartClicked()

	fun onItemsChanged(start: Int, count: Int, total: Int)

	/**
	 * selectedIndex is a position in addresses. The callbacks report the tapped address or a tap
	 * on the add action.
	 */
	fun showAddressSheet(
		addresses: List<Address2>,
		selectedIndex: Int,
		onAddressClick: (Address2) -> Unit,
		onAddClick: () -> Unit,
	)

	fun onAddressRequested()

	fun showDefaultStickerSheet()

	fun openLink(url: String)

	fun showMessage(message: String)

	fun showAddAddress(onSuccess: () -> Unit, onLocationReady: () -> Unit)

	/**
	 * The callback receives the chosen province and city together.
	 */
	fun showProvinceCityPicker(onSelected: (Province, City) -> Unit)

	fun showSignUpStickerSheet()

	fun showSelectAddressPrompt()

	fun hideRefreshing()

	fun resetAndScrollToTop()

	fun showActiveOrderBar()

	fun showVerificationSheet()

	fun setupRecyclerView()

	fun showTopFooter()

	fun showBottomFooter()

	fun showOrderDetails(orderId: Int)

	fun scrollToPosition(position: Int)

	fun onMerchantClicked(merchantId: Int)

	fun updateLocationState(onStateChanged: (Boolean) -> Unit)

	fun openRecommendBottomSheet(onSuccess: (String, String) -> Unit)

	fun onActiveOrderTapped()

	fun attachBellBadge()

	fun removeBellBadge()

	fun showMessageDialog(title: String, message: String)
}

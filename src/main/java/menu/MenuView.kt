/*
 * Lists the display calls a presenter makes on the menu screen. They cover loading and progress
 * state, the title and merchant name, tabs with their product lists, and item details and option
 * dialogs. They also cover cart visibility, badge count and total. Every member is a command with
 * no return value. showOperationDetails also takes a callback alongside the merchant details.
 */
package menu

import app.mvp.MvpView
import app.product.ProductItem
import net.tornerel.module.fooddelivery.menu.MerchantOperationDetails

public interface MenuView : MvpView {
	public override fun showLoading()

	public fun showTitle(name: String)

	public fun showErrorMessage(message: String)

	public override fun hideLoading()

	public fun showEmptyState()

	public fun showItemDetail(item: ProductItem)

	public fun hideProgress()

	public fun clearItems()

	public fun openCart()

	public fun showOptionsDialog(option: MenuOption)

	public fun selectTab(tab: MenuTab)

	public fun showCart()

	public fun showCartCount(count: Int)

	public fun addToCart(item: ProductItem)

	public fun updateTabItems(tab: MenuTab, items: List<ProductItem>)

	public fun refreshMenu()

	public fun showTabs(tabs: List<MenuTab>, selectedCategory: MenuTab)

	public fun showTotal(total: Double)

	public fun hideCart()

	public fun showCategories(tabs: List<MenuTab>)

	public fun showContent()

	public fun hideContent()

	public fun showMerchantName(name: String)

	public fun showItems(items: List<ProductItem>)

	public fun showMessage(message: String)

	public fun showTabTitle(position: Int, label: String)

	public fun setCartBadge(count: Int)

	public fun showOperationDetails(merchant: MerchantOperationDetails, callback: () -> Unit)

	public fun dismissLoading()

	public fun navigateBack()
}

/*
 * Declares what the add-to-cart presenter can ask the screen to do: show product details,
 * modifiers, quantity, totals and messages, toggle the overlay and the add action, and close.
 */
package addtocart

import app.catalog2.ProductModifier
import app.mvp.MvpView

interface AddToCartView : MvpView {
    fun setProductName(name: String)
    /**
     * The empty default body means an implementation that does not override this three-argument
     * form ignores it.
     */
    fun setProductName(description: String?, name: String, discountText: String) {}
    fun showDescription(description: String?)
    fun showModifiers(requiredModifiers: List<ProductModifier>, optionalModifiers: List<ProductModifier>)
    override fun showLoading()
    fun clearSelections()
    fun showMessage(msg: String)
    fun showError(msg: String?)
    fun setQuantity(quantity: Int)
    fun showTotalPrice(price: Double)
    fun hideKeyboard()
    fun dismiss()
    fun showEmptyState()
    fun resetQuantity()
    fun onAddedToCart()
    fun closeScreen()
    fun showOverlay()
    fun hideOverlay()
    fun setAddEnabled(enabled: Boolean)
}

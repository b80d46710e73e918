package searchresults

import app.mvp.MvpView
import app.product.ProductItem

interface SearchProductResultsContract {
    /** Calls the product-search results presenter, the cart observer and the item clicks make. */
    interface View : MvpView {
        fun showMessage(messageRes: Int)
        fun setProductItems(items: List<ProductItem>)
        fun refreshAdapter()
        fun close()
        fun showLoading(message: String)
        fun updateProducts(productItems: List<ProductItem>)
        fun showEmptyState(key: String)
        fun clearProducts()
    }
}

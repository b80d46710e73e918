package searchresults

import app.cart.events.CartChangeListener
import app.cart3.Cart
import app.cart3.CartLineItem
import net.tornerel.hungrily.api.models.cart.CartChangeType
import net.tornerel.module.feature.searchproduct.results.SearchProductResultsPresenter

/** A cart change redraws the results, whose items read their quantities from the cart. */
class CartObserver(private val presenter: SearchProductResultsPresenter) : CartChangeListener {
    override fun onItemAdded(cart: Cart) { presenter.view?.refreshAdapter() }

    override fun onCartChanged(lineItem: CartLineItem, type: CartChangeType) { presenter.view?.refreshAdapter() }
}

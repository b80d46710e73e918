/*
 * Drives a product search screen: search loads page one for a store, remembers the query and shows
 * either the results or an empty state, and onLoadMore fetches later pages for that remembered
 * query. Both run on the coroutine scope from scopeProvider and report back through the nullable
 * view, so results that arrive after detachView clears view are dropped. storeId must be set
 * before either call.
 */
package net.tornerel.module.feature.searchproduct.results

import app.errors.ErrorMessages
import app.errors.ScopeHolder
import app.mvp.Presenter
import app.product.ProductItem
import app.service.AccountRepository
import app.service.CartService
import app.service.ProductService
import javax.inject.Inject
import kotlin.math.ceil
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import net.tornerel.androidtoolbox.exception.TornerelDataNotAvailableException
import net.tornerel.androidtoolbox.exception.TornerelException
import net.tornerel.hungrily.engine.services.HGCartService
import net.tornerel.hungrily.feature.shared.mvp.ToastType
import search.Broadcaster
import searchresults.SearchProductResultsContract

class SearchProductResultsPresenter @Inject constructor(
    private val recentSearchService: AccountRepository,
    private val scopeProvider: ScopeHolder,
    val broadcaster: Broadcaster,
    private val productService: ProductService,
    val cartService: CartService
) : Presenter {

    companion object {
        val TAG = SearchProductResultsPresenter::class.java.name
    }

    /**
     * Must be non-null before search or onLoadMore run, because the !! there throws a
     * NullPointerException that neither catch block handles.
     */
    var storeId: Int? = null

    var view: SearchProductResultsContract.View? = null

    /**
     * Set only after a first page loads successfully, and cleared when a partial page ends paging;
     * onLoadMore searches with this value.
     */
    private var lastQuery: String = ""

    override fun detachView() {
        view = null
        (cartService as HGCartService).cartObserverHandler.removeListener(TAG)
        broadcaster.listeners.remove(TAG)
    }

    fun onLoadMore(lastPosition: Int) {
        // A partial page means there is nothing more to load.
        if (lastPosition % 10 != 0) {
            lastQuery = ""
            view?.clearProducts()
        } else {
            scopeProvider.scope.launch {
                try {
                    // Pages hold 10 items, so lastPosition 30 asks for page 3.
                    val page = ceil(lastPosition / 10.0).toInt()
                    val products = productService.searchProducts(
                        storeId!!,
                        lastQuery,
                        page
                    ).map { ProductItem(cartService, it) }
                    delay(200)
                    view?.updateProducts(products)
                } catch (tornerelException: TornerelException) {
                    if (tornerelException is TornerelDataNotAvailableException) {
                        view?.clearProducts()
                    } else {
                        // The positive button retries with the same lastPosition, and the negative
                        // one closes the view.
                        view?.showConfirmDialog(
                            message = ErrorMessages.toErrorMessage(tornerelException),
                            onPositiveClicked = {
                                onLoadMore(lastPosition)
                            },
                            onNegativeClicked = {
                                view?.close()
                            }
                        )
                    }
                }
            }
        }
    }

    fun search(key: String) {
        scopeProvider.scope.launch {
            view?.showLoading("Searching for $key")
            try {
                val products = productService.searchProducts(
                    storeId!!,
                    key,
                    1
                ).map { ProductItem(cartService, it) }
                // Stored only after the fetch succeeds, so a failed search leaves paging on the
                // previous query.
                lastQuery = key
                view?.setProductItems(products)
                delay(500)
                view?.hideLoading()
                // A TornerelException here goes to the toast branch even though results are already
                // shown.
                recentSearchService.updateQuantity(storeId!!, key)
            } catch (tornerelDataNotAvailableException: TornerelDataNotAvailableException) {
                view?.showEmptyState(key)
                delay(500)
                view?.hideLoading()
            } catch (tornerelException: TornerelException) {
                delay(500)
                view?.hideLoading()
                view?.showToast(ToastType.ERROR, ErrorMessages.toErrorMessage(tornerelException))
            }
        }
    }
}

/*
 * Presenter that loads notifications and pending orders into a NotificationsView and turns button
 * clicks into view calls. Each public method launches a coroutine in scopeProvider.scope and
 * reaches the view only through safe calls on the nullable view field. loadAds fetches
 * notifications, then pending orders, and either clears the list or shows both lists; on a
 * TornerelException it offers a dialog whose positive button calls loadAds again. The go-to
 * handlers resolve a merchant by account name and pass its ids to the view.
 */
package net.tornerel.module.feature.notifications

import app.cart.events.ProfileService
import app.errors.ErrorMessages
import app.errors.ScopeHolder
import app.mvp.Presenter
import app.network.logMessage
import notifications.NotificationDateComparator
import notifications.NotificationsView
import app.service.BooleanFlagStore
import app.service.MerchantService
import app.service.NotificationService
import app.service.OrderService2
import app.service.PendingOrdersOverlayService
import app.service.ProductService
import app.service.result.UiEvent
import app.order2.DetailedOrderWithStatuses
import javax.inject.Inject
import kotlinx.coroutines.async
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import net.tornerel.androidtoolbox.exception.TornerelDataNotAvailableException
import net.tornerel.androidtoolbox.exception.TornerelException
import net.tornerel.hungrily.feature.shared.mvp.ToastType

class NotificationPresenter @Inject constructor(
    val scopeProvider: ScopeHolder,
    private val notificationService: NotificationService,
    private val productService: ProductService,
    private val merchantService: MerchantService,
    private val orderService: OrderService2,
    val sessionService: BooleanFlagStore,
    val profileService: ProfileService,
    val pendingOrdersOverlayService: PendingOrdersOverlayService,
) : Presenter {
    /**
     * Every access uses a safe call, so once detachView sets this to null, results that arrive
     * later are dropped.
     */
    var view: NotificationsView? = null

    /**
     * Gives true only when the session flag is valid, the profile is verified and the overlay
     * settings, read as a VisibilityChanged event, report isVisible.
     */
    private suspend fun isValidToCheckPendingOrders(): Boolean {
        if (!sessionService.isValid()) return false
        if (!profileService.isVerified()) return false

        return (pendingOrdersOverlayService.fetchPendingOrdersOverlaySettings() as UiEvent.VisibilityChanged).isVisible
    }

    /**
     * Returns an empty list when the checks fail or the data is not available. Other
     * TornerelExceptions reach the catch in loadAds.
     */
    private suspend fun fetchPendingOrders(): List<DetailedOrderWithStatuses> {
        try {
            if (!isValidToCheckPendingOrders()) return arrayListOf()
            // Sorting returns a new list ordered by NotificationDateComparator.
            return (orderService.fetchPendingOrders()).sortedWith(NotificationDateComparator())
        } catch (e: TornerelDataNotAvailableException) {
            // Only this exception type is logged and turned into the empty list returned below.
            logMessage(">> exception: $e")
        }
        return arrayListOf()
    }

    fun loadAds(isRefresh: Boolean) {
        scopeProvider.scope.launch {
            try {
                // Notifications finish loading before the async block starts, so the two fetches
                // run one after the other, not side by side.
                val notifications = notificationService.loadNotifications()
                val pendingOrders = async { fetchPendingOrders() }

                // When notifications are non-empty, && skips the await here and the list is
                // awaited below instead. For example, 0 notifications and 2 pending orders take
                // the else branch. A second await returns the same result without fetching again.
                if (notifications.isEmpty() && pendingOrders.await().isEmpty()) {
                    view?.startRefreshing()
                    view?.clearItems()
                } else {
                    // Only a refresh calls refreshItems; the first load from onViewCreated passes
                    // false.
                    when (isRefresh) {
                        true -> view?.refreshItems()
                        false -> {}
                    }
                    view?.showItems(notifications, pendingOrders.await())
                    // Waits 500 ms after showing items before calling startRefreshing.
                    delay(500)
                    view?.startRefreshing()
                }
            } catch (e: TornerelException) {
                view?.startRefreshing()
                view?.showConfirmDialog(
                    message = with(ErrorMessages) { e.toErrorMessage() },
                    onPositiveClicked = { loadAds(isRefresh) },
                    onNegativeClicked = { view?.close() },
                )
            }
        }
    }

    fun onViewCreated() {
        scopeProvider.scope.launch {
            // showRetry is called before the first load starts.
            view?.showRetry()
            loadAds(false)
        }
    }

    fun onInboxItemClicked(id: String) {
        scopeProvider.scope.launch {
            view?.showMessage(id)
            view?.showHeaderTitle(id)
        }
    }

    fun onGoToLinkButtonClicked(value: String) {
        scopeProvider.scope.launch {
            val withScheme =
                when (!value.startsWith("http://") && !value.startsWith("https://")) {
                    true -> "http://$value"
                    else -> value
                }
            view?.hideLoading()
            view?.showDeleteError(withScheme)
        }
    }

    fun onGoToPlayStoreButtonClicked(value: String) {
        scopeProvider.scope.launch {
            view?.hideLoading()
            view?.showTitle(value)
        }
    }

    /**
     * The merchant is fetched first because the product lookup needs its accountId.
     */
    fun onGoToProductButtonClicked(
        accountName: String,
        sku: String,
    ) {
        scopeProvider.scope.launch {
            try {
                view?.showMessage("Please wait", "loading product...")
                val merchant = merchantService.fetchByName(accountName)
                val product = productService.fetchProductBySku(merchant.accountId, sku)
                view?.showProgress(product.id)
                view?.hideLoading()
            } catch (e: TornerelException) {
                view?.startRefreshing()
                // A missing product only shows a toast, while any other TornerelException shows an
                // alert whose button closes the view.
                when (e) {
                    is TornerelDataNotAvailableException -> view?.showToast(ToastType.ERROR, "Product not found!")
                    else -> view?.showAlertDialog(
                        message = with(ErrorMessages) { e.toErrorMessage() },
                        onButtonClicked = { view?.close() },
                    )
                }
            }
        }
    }

    /**
     * Resolves the merchant by name and passes its accountId to the view; a failure shows an alert
     * that closes the view.
     */
    fun onGoToRestaurantButtonClicked(accountName: String) {
        scopeProvider.scope.launch {
            try {
                view?.showMessage("Please wait", "loading restaurant...")
                val merchant = merchantService.fetchByName(accountName)
                view?.showUnreadBadge(merchant.accountId)
                view?.hideLoading()
            } catch (e: TornerelException) {
                view?.showAlertDialog(
                    message = with(ErrorMessages) { e.toErrorMessage() },
                    onButtonClicked = { view?.close() },
                )
            }
        }
    }

    /**
     * Same lookup, passing both accountId and branchId; no loading message is shown first.
     */
    fun onGoToVenueButtonClicked(accountName: String) {
        scopeProvider.scope.launch {
            try {
                val merchant = merchantService.fetchByName(accountName)
                view?.hideLoading()
                view?.showCounts(merchant.accountId, merchant.branchId)
            } catch (e: TornerelException) {
                view?.showAlertDialog(
                    message = with(ErrorMessages) { e.toErrorMessage() },
                    onButtonClicked = { view?.close() },
                )
            }
        }
    }

    override fun detachView() {
        view = null
    }

    companion object {
        private const val ZERO = 0
    }
}

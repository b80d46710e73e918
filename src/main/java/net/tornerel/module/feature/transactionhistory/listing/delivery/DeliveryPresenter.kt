/*
 * Loads and pages a user's past delivery orders, reorders a past order's items into the cart, and
 * shows tracking details for one order. Each public action launches a coroutine in the scope from
 * ScopeHolder, calls the order, cart, address, merchant or support services, and then reports to
 * the optional view, catching TornerelException to show dialogs, toasts or status messages. The
 * reorder flow runs in order: reOrder loads the order into currentOrder, the user confirms, and
 * then reorderItems adds it to the cart. onOverrideCartButtonClicked and the error messages inside
 * reorderItems reuse currentOrder. Status-filter events from the event bus switch the visible tab.
 */
package net.tornerel.module.feature.transactionhistory.listing.delivery

import util.date.DateFormatter.formatTimeWithAmPm
import bririvel.DeliveryListView
import app.errors.ErrorMessages.toErrorMessage
import app.errors.ScopeHolder
import app.eventbus.Event
import app.eventbus.EventListener
import app.eventbus.EventPublisher
import app.eventbus.EventRegistry
import javax.inject.Inject
import kotlin.math.ceil
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import app.merchant2.MerchantImages
import app.mvp.Presenter
import net.tornerel.androidtoolbox.exception.TornerelDataNotAvailableException
import net.tornerel.androidtoolbox.exception.TornerelException
import net.tornerel.hungrily.api.models.cart.MultiCartException
import net.tornerel.hungrily.api.models.order.CopyOrderException
import net.tornerel.hungrily.feature.shared.mvp.ToastType
import app.order2.DetailedOrderWithLines
import app.orders2.OrderStatus
import app.service.AddressService
import app.service.CartService
import app.service.MerchantService
import app.service.OrderService2
import app.service.SupportService
import app.qualefen.state.PlaceholderState
import app.qualefen.state.StatusFilter
import app.trackorder.TrackOrderStatus

class DeliveryPresenter @Inject constructor(
        private val orderService: OrderService2,
        private val addressService: AddressService,
        private val cartService: CartService,
        private val merchantService: MerchantService,
        private val supportService: SupportService,
        private val scopeProvider: ScopeHolder,
        val eventSubscription: EventRegistry,
        private val eventBusPublisher: EventPublisher
) : Presenter, EventListener {

    companion object {
        const val defaultId = 0
    }

    /**
     * Set only by reOrder. Because it is lateinit, reading it before reOrder has succeeded throws,
     * and onOverrideCartButtonClicked reads it.
     */
    lateinit var currentOrder: DetailedOrderWithLines

    /**
     * Holds the sms field of the support contact, refreshed on every fetchItems call.
     */
    var supportContact = ""
    var view: DeliveryListView? = null

    /**
     * Only StatusFilter events reach the view; every other event type is ignored.
     */
    override fun onEvent(event: Event) {
        when (event) {
            is StatusFilter -> view?.showItemsForTab(event.accountId, event.statuses)
        }
    }

    override fun detachView() {
        view = null
        // Stops event delivery under the "transaction-history-details" key once the view is gone.
        eventSubscription.unsubscribe("transaction-history-details")
    }

    /**
     * Loads page 1 of past orders. isUpdate marks a pull-to-refresh, so the view is told to
     * refresh before the new list is shown.
     */
    fun fetchItems(isUpdate: Boolean) {
        scopeProvider.scope.launch {
            try {
                // The empty state is shown before any fetch, so a failure still leaves a defined
                // screen.
                view?.showEmptyState()

                supportContact = supportService.fetchSupportContact().sms

                val page = 1
                val orders = orderService.fetchOrderWithStatusByPage(page)

                if (isUpdate)
                    view?.onRefresh()

                view?.showPastOrders(orders)

                // Waits half a second before hiding the list loading indicator.
                delay(500)
                view?.hideListLoading()
            } catch (e: TornerelException) {
                view?.hideListLoading()

                // Having no data is a normal outcome and shows the no-orders screen. Any other
                // failure offers a retry that repeats the call with the same isUpdate flag.
                when (e) {
                    is TornerelDataNotAvailableException -> {
                        view?.showNoOrders()
                    }
                    else -> {
                        view?.showConfirmDialog(message = e.toErrorMessage(),
                                onPositiveClicked = {
                                    fetchItems(isUpdate)
                                },
                                onNegativeClicked = {
                                })
                    }
                }


            }
        }
    }

    /**
     * Fetches the full order by id and asks the user to confirm. Only a confirmation starts
     * reorderItems, and on failure the retry calls reOrder again.
     */
    fun reOrder(id: Int) {
        scopeProvider.scope.launch {
            try {
                view?.showLoading()

                currentOrder = orderService.fetchOrderById(id)!!

                view?.hideLoading()
                view?.showConfirmation(currentOrder.reference) {
                    reorderItems(currentOrder)
                }
            } catch (e: TornerelException) {
                view?.hideLoading()
                view?.showConfirmDialog(message = e.toErrorMessage(),
                        onPositiveClicked = {
                            reOrder(id)
                        },
                        onNegativeClicked = {})

            }
        }
    }

    /**
     * Refreshes the cart and then copies the order's lines into it. On success, it publishes
     * PlaceholderState and shows the merchant name with the added item names.
     */
    private fun reorderItems(order: DetailedOrderWithLines) {
        scopeProvider.scope.launch {
            try {
                view?.showMessage("Please wait", "Adding products...")
                cartService.updateCart()
                val reorder = orderService.reorderItems(order.id)
                val items = reorder!!.itemNames
                // The company name is used when present; otherwise the account name is used.
                val merchantName = order.account.company ?: order.account.name

                view?.hideLoading()
                eventBusPublisher.publish(PlaceholderState())
                view?.showDialog(merchantName, items)
            } catch (e: TornerelException) {
                view?.hideLoading()

                // The when takes the first matching branch, so the specific CopyOrderException
                // cases must stay above the general is CopyOrderException branch.
                when (e) {
                    is MultiCartException -> {
                        // The cart already holds another merchant's items. That merchant is the
                        // account of the first cart line, and its display name is passed to
                        // showDeliveryAddress.
                        try {
                            view?.showLoading()
                            val id = cartService.getCartLineItems().first().accountId

                            val merchant = merchantService.loadById(id)
                            val deliveryMerchantName = MerchantImages.getDisplayName(merchant)

                            view?.hideLoading()
                            view?.showDeliveryAddress(deliveryMerchantName)
                        } catch (e: TornerelException) {
                            view?.hideLoading()
                            view?.showToast(ToastType.ERROR, e.toErrorMessage())
                        }
                    }

                    is CopyOrderException.MerchantIsClosed -> {
                        view?.showStatusMessage("Sorry!", "The item/s from Order No. ${currentOrder.reference} weren't added to your cart because ${order.account.company} is currently closed.")
                    }

                    is CopyOrderException.MerchantIsDeleted -> {
                        view?.showStatusMessage("Sorry!", "The item/s from ${currentOrder.reference} weren't added to your cart because ${currentOrder.account.company} no longer accepts orders from FoodHub.")
                    }

                    is CopyOrderException.ProductIsDeleted -> {
                        view?.showStatusMessage("No products were added", "The item/s from ${currentOrder.reference} weren't added to your cart because the products are either deleted or out of stock.")
                    }
                    is CopyOrderException.ProductIsUpdated -> {
                        view?.showStatusMessage("No products were added", "The items from Order No. ${currentOrder.reference} weren't added to your cart because they aren't available for reordering. You may still order these items manually from the store offering them.")
                    }
                    is CopyOrderException.ProductLimitReached -> {
                        view?.showStatusMessage("No products were added", "The items from Order No. ${currentOrder.reference} weren't added to your cart because it reached maximum quantity of item that can be added to cart.")
                    }

                    is CopyOrderException.MerchantIsOutOfServiceArea -> {
                        view?.showStatusMessage("Not available in your service area", "${order.account.company} is not available in your service area. When reordering items, please make sure the establishment caters to the service area currently selected.")
                    }

                    // Matched by equality rather than by type, and the message text comes from
                    // toErrorMessage.
                    CopyOrderException.AreaNotServiceable -> {
                        view?.showStatusMessage("Service area not available", e.toErrorMessage())
                    }

                    is CopyOrderException -> {
                        // any other copy error shows nothing
                    }

                    else -> {
                        view?.showToast(ToastType.ERROR, e.toErrorMessage())
                    }
                }
            }
        }
    }

    /**
     * Gives text only for the auto-cancel action and returns an empty string for every other
     * action. For example, minutes 15 gives "Restaurant failed to accept order within 15
     * minutes.", while 1 or 0 gives "minute".
     */
    private fun buildStatusMessage(status: OrderStatus, minutes: Int): String {
        val minuteWord = if (minutes > 1) {
            "minutes"
        } else {
            "minute"
        }

        var label = ""
        if (status.action == "order_auto_cancelled") {
            label = "Restaurant failed to accept order within $minutes $minuteWord."
        }

        return label
    }

    /**
     * Fetches the next page after lastPosition and appends it to the list. If no view is attached,
     * the coroutine returns before fetching.
     */
    fun onLoadMore(lastPosition: Int) {
        scopeProvider.scope.launch {
            try {
                val listView = view ?: return@launch

                // pages hold 20 orders and start at 1
                val position = lastPosition / 20.0
                // For example, lastPosition 40 gives 2.0 + 1, which is page 3. lastPosition 45
                // gives 3.25, which ceil turns into page 4. lastPosition 0 gives page 1.
                val page = ceil(position + 1).toInt()
                val orders = orderService.fetchOrderWithStatusByPage(page)

                listView.showDeliveries(orders)
            } catch (e: TornerelException) {
                // Any failure clears the list, and an alert is shown only when the failure is
                // something other than missing data.
                view?.clearList()

                if (e !is TornerelDataNotAvailableException) {
                    view?.showAlertDialog(message = e.toErrorMessage())
                }
            }
        }
    }

    /**
     * Empties the cart and then retries reorderItems with the order stored by reOrder.
     */
    fun onOverrideCartButtonClicked() {
        scopeProvider.scope.launch {
            try {
                cartService.clearItems()

                reorderItems(currentOrder)
            } catch (e: TornerelException) {
                view?.showToast(ToastType.ERROR, e.toErrorMessage())
            }
        }
    }

    /**
     * Builds the tracking timeline for one order. The raw statuses are passed to statues, and the
     * mapped entries are sent to the view together with the delivery address name and the
     * merchant's company and logo.
     */
    fun onTrackOrderButtonClicked(orderId: Int, statues: (List<OrderStatus>) -> Unit) {
        scopeProvider.scope.launch {
            try {
                view?.showMessage("Please wait", "Tracking order...")

                // A status list with no data becomes empty, so the order and address are still
                // loaded and shown without a timeline.
                val statuses: List<OrderStatus> = try {
                    orderService.fetchOrderStatusByOrderId(orderId)
                } catch (e: TornerelDataNotAvailableException) {
                    emptyList()
                }

                val orderStatuses = arrayListOf<TrackOrderStatus>()
                val order = orderService.fetchOrderById(orderId)!!
                val address = addressService.fetchAddressById(order.deliveryAddressId)

                statuses.forEach {
                    val item = TrackOrderStatus(
                            it.action,
                            it.labelName,
                            buildStatusMessage(it, order.autoCancelIn ?: 0),
                            formatTimeWithAmPm(it.updatedAt!!)
                    )

                    orderStatuses.add(item)
                }

                // The callback receives every status in its fetched order, without the label
                // deduplication applied below.
                statues(statuses)

                view?.hideLoading()

                // only the first entry for each label is shown
                view?.showOrderDetails(address.name.orEmpty(), order.account.company!!, order.account.logo?.defaultUrl.orEmpty(), orderStatuses.distinctBy {
                    it.label
                })
            } catch (e: TornerelException) {
                view?.hideLoading()

                view?.showToast(ToastType.ERROR, e.toErrorMessage())
            }
        }
    }

}

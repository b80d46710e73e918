/*
 * Loads the cart's line items, their merchant, the service area and a delivery quote, then pushes
 * each result to an attached CartView. Event-bus states trigger a reload, and checkout is gated on
 * session validity and profile status. loadData fills cartLineItems, cachedMerchant,
 * cachedServiceArea, subtotal and deliveryFee, which the checkout, login and quote methods then
 * read. loadData must have reached the service-area step before onCheckoutClicked or
 * initAfterLogin runs, because those late-initialised fields throw if they are read unset.
 */
package net.tornerel.module.feature.cart

import app.area.Area
import app.cart.CartItemMapper
import app.cart.CartView
import app.cart.events.ProfileService
import app.cart3.CartLineItem
import app.delivery.DeliveryFee
import app.errors.ErrorMessages.toErrorMessage
import app.errors.ScopeHolder
import app.eventbus.EventListener
import app.eventbus.EventPublisher
import app.eventbus.EventRegistry
import app.eventbus.Event
import app.mvp.Presenter
import app.service.AddressService
import app.service.BooleanFlagStore
import app.service.CartService
import app.service.InitializationService
import app.service.MerchantService
import app.service.OrderService
import service.ServiceAreaService
import app.qualefen.state.CheckoutState.AddressSelected
import app.qualefen.state.CheckoutState.Idle
import app.qualefen.state.DismissState
import app.qualefen.state.PlaceholderState
import app.qualefen.state.ReadyState
import app.qualefen.state.RefreshState
import app.qualefen.state.RetryState
import app.qualefen.state.StoreSelected
import java.math.BigDecimal
import java.math.RoundingMode
import javax.inject.Inject
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import net.tornerel.androidtoolbox.exception.TornerelException
import net.tornerel.hungrily.api.models.merchant.Merchant
import net.tornerel.hungrily.api.toolbox.extension.capitalizeEachWord
import net.tornerel.hungrily.feature.shared.mvp.ToastType
import net.tornerel.hungrily.feature.shared.utils.CurrencyFormatExt.currencyFormat

/**
 * Every view call is a safe call, so work that finishes after detachView updates nothing.
 */
class CartPresenter @Inject constructor(private val cartService: CartService,
                                        private val sessionService: BooleanFlagStore,
                                        private val deliveryService: OrderService,
                                        private val merchantService: MerchantService,
                                        private val addressService: AddressService,
                                        private val serviceAreaService: ServiceAreaService,
                                        private val profileService: ProfileService,
                                        private val initializationService: InitializationService,
                                        private val scopeProvider: ScopeHolder,
                                        val eventBusSubscriber: EventRegistry,
                                        private val eventBusPublisher: EventPublisher
) :
        Presenter, EventListener {
    /**
     * Null after detachView, which makes any pending view update a no-op.
     */
    @JvmField
    var view: CartView? = null
    /**
     * Null until processDeliveryFee stores the first quote. While it is null, StoreSelected events
     * cause no reload.
     */
    private var deliveryFee: DeliveryFee? = null
    private lateinit var cachedMerchant: Merchant
    private lateinit var cachedServiceArea: Area
    /**
     * Replaced on each loadData. The last item's accountId picks the merchant.
     */
    lateinit var cartLineItems: List<CartLineItem>
    /**
     * Stays 0 until loadData reads a non-empty cart.
     */
    var merchantId = 0
    /**
     * Set by loadData to the rounded sum of line totals, and by initAfterLogin to
     * cartService.getCartTotal() without rounding.
     */
    var subtotal: Double = 0.0


    /**
     * The cart observer and the event-bus subscription are both released under TAG, so they must
     * have been registered with that same key.
     */
    override fun detachView() {
        view = null
        //Unsubscribe to event bus
        eventBusPublisher.publish(RetryState())
        cartService.cartObserverHandler.removeListener(TAG)
        eventBusSubscriber.unsubscribe(TAG)
    }

    /**
     * Each check is a separate if, not else-if. An event that matches none of these types is
     * ignored.
     */
    override fun onEvent(event: Event) {
        // Only repaints the view; no data is fetched.
        if (event is DismissState) {
            view?.refresh()
        }
        if (event is RefreshState) {
            loadData()
        }
        if (event is ReadyState) {
            loadData()
        }
        if (event is PlaceholderState) {
            loadData()
        }
        if (event is AddressSelected) {
            loadData()
        }

        if (event is Idle) {
            loadData()
        }

        // A null store ends handling. Otherwise the cart reloads only if some fee field differs
        // from the cached quote.
        if (event is StoreSelected) {
            val store = event.store ?: return
            // For example, a cached fee of 49.0 and a store fee of 59.0 differ, so the cart
            // reloads. If every compared field is equal, nothing happens.
            if (deliveryFee != null && (store.deliveryFee != deliveryFee!!.deliveryFee || store.allSubsidyFee != deliveryFee!!.allSubsidyFee ||
                            store.merchantSubsidy != deliveryFee!!.merchantSubsidy || store.internalSubsidy != deliveryFee!!.internalSubsidy ||
                            store.carrierSubsidy != deliveryFee!!.carrierSubsidy || store.baseDeliveryFee != deliveryFee!!.baseDeliveryFee ||
                            store.locationFee != deliveryFee!!.locationFee || store.promoStickered != deliveryFee!!.promoStickered ||
                            store.promoFirstOrder != deliveryFee!!.promoFirstOrder || store.merchantSubsidized != deliveryFee!!.merchantSubsidized)) {
                loadData()
            }
        }
    }

    companion object {
        /**
         * The fully qualified class name, used as the listener key on both the cart observer and
         * the event bus.
         */
        val TAG = CartPresenter::class.java.name
    }

    /**
     * Runs in the held scope. An empty cart hides the coupon and checkout button and returns
     * before any loading UI is shown.
     */
    fun loadData() {
        scopeProvider.scope.launch {
            cartLineItems = cartService.getCartLineItems()
            if (cartLineItems.isEmpty()) {
                view?.hideCoupon()
                view?.hideCheckoutButton()
                return@launch
            }
            view?.showLoading()
            try {
                merchantId = cartLineItems.last().accountId
                view?.showLoadingCart()
                //Load Merchant
                cachedMerchant = merchantService.loadById(merchantId)
                view?.showServiceName(cachedMerchant.companyName.capitalizeEachWord())

                //Show Cart Items
                view?.showCartItems(CartItemMapper.toCartItems(cartLineItems, cartService))

                cachedServiceArea = serviceAreaService.getServiceArea()

                // Sums as double and then rounds. For example, 0.1 + 0.2 = 0.30000000000000004
                // becomes 0.30000 at scale 5 (HALF_EVEN), which is 0.3.
                val cartTotal = cartLineItems.sumByDouble { it.lineTotal }
                //Set Scale of cartTotal
                subtotal = BigDecimal(cartTotal.toString()).setScale(5, RoundingMode.HALF_EVEN).toDouble()
                // The second argument is the total item count. Two lines of quantities 2 and 3
                // give 5.
                view?.showQuantity(subtotal.currencyFormat(), cartLineItems.sumBy { it.quantity })

                // Must come before the next step, which dereferences deliveryFee with !!.
                processDeliveryFee(subtotal)

                // For example, a subtotal of 250.0 plus a delivery fee of 49.0 is shown as the
                // formatted 299.0.
                view?.showCouponCode((subtotal + deliveryFee!!.deliveryFee).currencyFormat())


                view?.showEmptyCart()
                view?.hideLoading()
            } catch (e: Exception) {
                view?.hideLoading()
                // A TornerelException offers a retry that reloads. Any other failure clears the cart
                // once the alert is acknowledged.
                if (e is TornerelException) view?.showConfirmDialog(
                        message = e.toErrorMessage(),
                        onPositiveClicked = { loadData() },
                        onNegativeClicked = { view?.refresh() })
                else view?.showAlertDialog(message = e.message
                ?: "Sorry, we’re having some trouble with your request. Please try again.", onButtonClicked = {
                    scopeProvider.scope.launch {
                        cartService.clearItems()
                        view?.refresh()
                    }
                })
            }
        }
    }

    /**
     * Loads the merchant again from the last line item's accountId instead of using
     * cachedMerchant. It then asks for a quote for that merchant and the given subtotal.
     */
    private suspend fun processDeliveryFee(subTotal: Double) {
        val id = cartLineItems.last().accountId
        val merchant = merchantService.loadById(id)
        deliveryFee = deliveryService.getQuote(merchant.accountId, subTotal)
        // A covered quote shows only the fee. An invalid quote shows totals with a zero fee but
        // keeps the cost. Any other quote shows both fee and cost.
        if (deliveryFee!!.isCostCovered())
            view?.showSubtotal(deliveryFee!!.deliveryFee)
        else if (deliveryFee!!.isInvalid()) view?.showTotals(0.0, deliveryFee!!.deliveryCost)
        else view?.showTotals(deliveryFee!!.deliveryFee, deliveryFee!!.deliveryCost)
    }

    /**
     * Fetches the profile on every call; nothing is cached.
     */
    suspend fun isProfileVerified(): Boolean {
        return profileService.loadProfile().isActive
    }

    /**
     * Empties the cart, then refreshes the view.
     */
    fun onGoToMenuClick() {
        scopeProvider.scope.launch {
            cartService.clearItems()
            view?.refresh()
        }
    }


    /**
     * Compares the area cached by the last loadData with a freshly fetched one, using covers on
     * the cached area.
     */
    suspend fun isCurrentServiceAreaEqualToNewServiceArea(): Boolean {

        val oldServiceArea = cachedServiceArea
        val newServiceArea = serviceAreaService.getServiceArea()

        return oldServiceArea.covers(newServiceArea)
    }

    /**
     * Waits 160 ms before validating.
     */
    fun onCheckoutClicked() {
        scopeProvider.scope.launch {
            delay(160)
            //Validate Quantity
            val activeQuantity = cartLineItems.filter { item -> item.status is CartLineItem.Status.Active }.map { it.quantity }
            if (activeQuantity.sum() <= 0)
                return@launch

            val s = sessionService.isValid()

            // With an invalid session, login actions are bound only when the flag store reports
            // enabled. The action that succeeds runs initAfterLogin.
            if (!s) {

                if (sessionService.isEnabled()) {
                    view?.bindActions({ initAfterLogin() }, { })
                }

                return@launch
            }
            // An active profile reveals the checkout button. Otherwise only the cart loading
            // indicator is hidden.
            if (isProfileVerified()) {
                view?.showCheckoutButton()

            } else {


                view?.hideLoadingCart()
            }
        }
    }

    /**
     * After initialisation, checks the service area, then the profile, then requotes delivery. A
     * failure at any check stops the later steps.
     */
    fun initAfterLogin() {
        scopeProvider.scope.launch {

            try {
                view?.showLoading()

                initializationService.initialize()

                if (!isCurrentServiceAreaEqualToNewServiceArea()) {
                    view?.hideLoading()
                    val address = addressService.loadDefaultAddress()
                    // The OK action shows the delivery fee view. The address is read from the
                    // default address, not from the cart.
                    view?.showAlertDialog("Default Address not available", "Sorry, we can’t deliver to ${address.barangay.name.capitalizeEachWord()}, ${address.city.name.capitalizeEachWord()} for the time being. \nPlease select another delivery address or retry at a later time.",
                            "OK", {
                        view?.showDeliveryFee()
                    })
                    return@launch
                }

                val profileVerified = isProfileVerified()
                if (!profileVerified)
                {
                    view?.hideLoading()
                    view?.hideLoadingCart()
                    return@launch
                }
                // Uses the service's own total, not the rounded subtotal that loadData computes.
                subtotal=cartService.getCartTotal()
                processDeliveryFee(subtotal)

                view?.hideLoading()
            } catch (e: Exception) {
                // Only a TornerelException keeps the cart and offers a retry. Every other error
                // clears it.
                if (e is TornerelException) {

                    view?.hideLoading()
                    view?.showConfirmDialog(message = e.toErrorMessage(), onPositiveClicked = { initAfterLogin() }, onNegativeClicked = { view?.showRetry() })
                } else {
                    view?.showToast(ToastType.ERROR, "Sorry, we’re having some trouble with your request. Please try again.")
                    cartService.clearItems()
                    view?.refresh()
                }
            }
        }
    }

    /**
     * Publishes PlaceholderState before removing the line, then reloads directly once the removal
     * has returned.
     */
    fun onRemoveClicked(cartItem: CartLineItem) {
        scopeProvider.scope.launch {
            eventBusPublisher.publish(PlaceholderState())
            cartService.removeCartLineItem(cartItem.lineId)

            // For example, removing 2 of an item named Burger shows "2 Burger removed from cart".
            view?.showToast(ToastType.ERROR, "${cartItem.quantity} ${cartItem.name} removed from cart")
            loadData()
        }
    }
}

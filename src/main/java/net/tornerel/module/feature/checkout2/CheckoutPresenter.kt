/*
 * Drives a checkout screen. It loads the cart's merchant, service area, delivery quote, payment
 * methods and addresses, and pushes subtotal, fee, total and address details to an optional view.
 * It then reacts to address changes, free-delivery sticker claims and order placement. Every entry
 * point launches on scopeProvider.scope and shares the mutable fields below. setupCheckoutSummary
 * must succeed first, because the lateinit merchant, deliveryFee, paymentMethod and serviceArea
 * are only assigned there. Each TornerelException is caught and shown in a confirm dialog whose
 * positive button reruns the same entry point.
 */
package net.tornerel.module.feature.checkout2

import app.cart.events.ProfileService
import address2.Address as Address2
import app.area.Area
import app.checkout.CheckoutView
import app.delivery.DeliveryFee
import app.errors.ErrorMessages
import app.errors.ScopeHolder
import app.eventbus.EventPublisher
import app.mvp.Presenter
import app.order2.PaymentChoice
import app.service.result.UiEvent
import app.service.AddressService
import app.service.CartService
import app.service.MerchantService
import app.service.OrderService
import app.service.OrderService2
import service.PaymentMethodService
import service.ServiceAreaService
import app.service.SettingsService
import app.service.StickerService
import app.qualefen.state.ReadyState
import app.qualefen.state.StoreSelected
import kotlinx.coroutines.launch
import java.util.ArrayList
import javax.inject.Inject
import net.tornerel.androidtoolbox.exception.TornerelDataNotAvailableException
import net.tornerel.androidtoolbox.exception.TornerelException
import net.tornerel.hungrily.api.models.merchant.Merchant
import net.tornerel.hungrily.api.models.paymentmethod.PaymentMethod
import net.tornerel.hungrily.feature.shared.engine.AddressExt
import net.tornerel.hungrily.feature.shared.events.ServiceAreaChangedEvent

class CheckoutPresenter @Inject constructor(
  internal val areaService: ServiceAreaService,
  private val addressService: AddressService,
  internal val deliveryService: OrderService,
  internal val stickerService: StickerService,
  internal val cartService: CartService,
  internal val scopeProvider: ScopeHolder,
  private val merchantService: MerchantService,
  internal val profileService: ProfileService,
  internal val orderService: OrderService2,
  internal val appSettingsService: SettingsService,
  internal val eventBusPublisher: EventPublisher,
  private val paymentMethodService: PaymentMethodService,
) : Presenter {
  /**
   * Nulled by detachView; every view call uses ?., so updates arriving after detach are silently
   * dropped.
   */
  var view: CheckoutView? = null
  /**
   * Becomes true only after every setup step succeeds; displayPaymentDetails reads it to enable
   * checkout for promo-stickered fees only on the first load.
   */
  private var summaryLoaded: Boolean = false
  internal lateinit var paymentMethod: PaymentChoice
  internal lateinit var deliveryFee: DeliveryFee
  internal lateinit var merchant: Merchant
  internal lateinit var serviceArea: Area
  /**
   * Read with !! in placeOrder, so an order attempt with no address selected throws.
   */
  internal var selectedAddress: Address2? = null
  internal var paymentAvailable: Boolean = false

  internal var addresses: List<Address2> = listOf()
  /**
   * Filled by fetchPaymentMethodData; selectPaymentMethod reads its size and first element, so it
   * must be non-empty when that runs.
   */
  internal val paymentMethods: MutableList<PaymentChoice> = mutableListOf()

  override fun detachView() {
    this.view = null
  }

  /**
   * Fetching must come before display and selection, since both read deliveryFee and
   * paymentMethods.
   */
  fun setupCheckoutSummary() {
    scopeProvider.scope.launch {
      try {
        view?.showMessage("Please wait", "Loading checkout summary...")
        fetchCheckoutData()
        displayPaymentDetails()
        selectPaymentMethod()
        displayDeliveryAddress()
        view?.hideLoading()
        summaryLoaded = true
      } catch (e: TornerelException) {
        view?.hideLoading()
        view?.showConfirmDialog(
          message = ErrorMessages.toErrorMessage(e),
          onPositiveClicked = {
            setupCheckoutSummary()
          }, onNegativeClicked = {
          }
        )
      }
    }
  }

  /**
   * Exits without ordering when the address is inactive or the choice is GcashOnDelivery;
   * userInput is passed on unchanged.
   */
  fun placeOrder(userInput: String) {
    scopeProvider.scope.launch {
      if (!selectedAddress!!.activeAddress()) return@launch

      if (paymentMethod is PaymentChoice.GcashOnDelivery) return@launch

      placeOrderCoroutine(userInput)
    }
  }

  /**
   * Re-quotes after claiming so the displayed fee and payment amount reflect the sticker.
   */
  fun claimFreeDelivery() {
    scopeProvider.scope.launch {
      try {
        view?.showMessage("Please wait", "Adjusting checkout summary...")
        stickerService.claimSticker()
        deliveryFee = deliveryService.getQuote(merchant.accountId, getCartSubtotal())
        displayPaymentDetails()
        selectPaymentMethod()
        eventBusPublisher.publish(ReadyState())
        view?.clearCart()
        view?.hideLoading()
      } catch (e: TornerelException) {
        // Releases the sticker before offering a retry, so the retry starts from an unclaimed
        // state.
        stickerService.unclaimSticker()
        view?.hideLoading()
        view?.showConfirmDialog(
          message = ErrorMessages.toErrorMessage(e),
          onPositiveClicked = {
            claimFreeDelivery()
          }, onNegativeClicked = {
          }
        )
      }
    }
  }

  fun unclaimFreeDelivery() {
    scopeProvider.scope.launch { unclaimFreeDeliveryCoroutine() }
  }

  /**
   * Keeps the existing quote and only reshows it against the new address; serviceArea now follows
   * the chosen address.
   */
  fun changeDeliveryAddress(address: Address2) {
    scopeProvider.scope.launch {
      selectedAddress = address
      serviceArea = Area.AddressArea(selectedAddress!!)

      // A covered fee shows 0.0 as the first value: fee 49.0 and cost 60.0 give (0.0, 60.0) when
      // covered and (49.0, 60.0) otherwise.
      val coordinates = if (deliveryFee.isCostCovered()) 0.0 to deliveryFee.deliveryCost
      else deliveryFee.deliveryFee to deliveryFee.deliveryCost

      view?.run {
        showAddressDetails(address.name ?: "No Label", with(AddressExt) { address.completeAddress() })
        setCoordinates(coordinates.first, coordinates.second)
      }
    }
  }

  fun selectPaymentMethod() {
    // A single available method wins; otherwise the current choice is kept
    when (paymentMethods.first().takeIf { paymentMethods.size == 1 } ?: paymentMethod) {
      // A GcashOnDelivery choice is kept as is and reported through onPaymentFailed.
      PaymentChoice.GcashOnDelivery -> {
        view?.onPaymentFailed()
        paymentMethod = PaymentChoice.GcashOnDelivery
      }
      else -> {
        view?.onPlaceOrder()
        // Any other choice is replaced by a cash amount of subtotal plus fee, e.g. 250 + 49 gives
        // 299.
        paymentMethod = PaymentChoice.CashOnDelivery.CashOnDeliveryAmount(getCartSubtotal() + deliveryFee.deliveryFee)
      }
    }
  }

  fun getCartSubtotal() = cartService.getCartTotal()
  /**
   * Adds deliveryFee.deliveryFee even when the cost is covered, matching what
   * displayPaymentDetails shows as the fee.
   */
  fun getTotal() = getCartSubtotal() + deliveryFee.deliveryFee

  private suspend fun fetchCheckoutData() {
    val cartLineItemModel = cartService.getCartLineItems().first()
    // The merchant comes from the first cart line item, and it must be loaded before the quote,
    // which needs its accountId.
    merchant = merchantService.loadById(cartLineItemModel.accountId)
    serviceArea = areaService.getServiceArea()

    deliveryFee = fetchDeliveryFee(merchant.accountId)
    fetchPaymentMethodData()
  }

  suspend fun fetchDeliveryFee(accountId: Int) = deliveryService.getQuote(accountId, getCartSubtotal())

  fun onAddressAdded() {
    scopeProvider.scope.launch {
      try {
        view?.showMessage("Please wait", "Changing delivery address...")
        selectedAddress = addressService.loadDefaultAddress()
        displayDeliveryAddress()
        view?.showMessage("Please wait", "Updating payment details...")
        updatePaymentDetails()
        // displayDeliveryAddress has just reassigned both selectedAddress and serviceArea, so this
        // check uses those values, not the freshly loaded default.
        if (selectedAddress?.let { serviceArea.excludes(Area.AddressArea(it)) } == true) {
          eventBusPublisher.publish(ServiceAreaChangedEvent(ServiceAreaChangedEvent.Source.CHECKOUT))
        }
        view?.hideLoading()
      } catch (e: TornerelException) {
        view?.hideLoading()
        view?.showConfirmDialog(
          message = ErrorMessages.toErrorMessage(e),
          onPositiveClicked = {
            onAddressAdded()
          }, onNegativeClicked = {
          }
        )
      }
    }
  }

  fun onSelectDeliveryAddressClicked() {
    scopeProvider.scope.launch {
      showAddressBottomsheet()
    }
  }

  private suspend fun showAddressBottomsheet() {
    val profile = profileService.loadProfile()
    // An inactive profile gets no sheet, only a hidden dialog.
    if (!profile.isActive) {
      view?.hideDialog()
      return
    }
    val bottomSheetAddresses = addresses
    // Highlights the first default address, e.g. [A, B(default)] gives 1; it is -1 when nothing is
    // selected or no entry is default.
    val selectedAddressIndex = if (selectedAddress != null) bottomSheetAddresses.indexOfFirst { it.isDefault }
    else -1

    view?.showAddresses(
      addresses = bottomSheetAddresses,
      selectedIndex = selectedAddressIndex,
      onAdd = { onAddressAdded() },
      onSelect = { address ->
        changeDeliveryAddress(address)
      }
    )
  }

  internal suspend fun displayDeliveryAddress() {
    // A data-not-available failure becomes an empty list rather than an error.
    addresses = try {
      addressService.fetchFilteredAddress(merchant.accountId)
    } catch (e: TornerelDataNotAvailableException) {
      ArrayList()
    }

    serviceArea = areaService.getServiceArea()
    // Auto-selects only an address that is default and covers the current service area; otherwise
    // the selection is cleared.
    selectedAddress = addresses.find { Area.AddressArea(it).covers(serviceArea) && it.isDefault }

    val address = selectedAddress
    if (address != null) {
      view?.showAddressDetails(address.name ?: "No Label", with(AddressExt) { address.completeAddress() })
    } else {
      // With no match, setLoading receives true only when some addresses exist.
      view?.setLoading(addresses.any())
    }
  }

  internal suspend fun displayPaymentDetails() {
    view?.setSubtotal(getCartSubtotal())
    view?.showMessageRes(cartService.getCartQuantity())

    // isCostCovered is tested first, so a fee that is both covered and invalid takes the first
    // branch.
    when {
      deliveryFee.isCostCovered() -> {
        view?.setDeliveryFee(deliveryFee.deliveryFee)
        showStickerClaimed(deliveryFee.promoStickered)
      }
      deliveryFee.isInvalid() -> {
        // Only the first true flag acts, in the order firstTimeOrder, merchantSubsidized,
        // promoStickered.
        when {
          deliveryFee.firstTimeOrder -> view?.showSuccess()
          deliveryFee.merchantSubsidized -> view?.refreshCart()
          deliveryFee.promoStickered -> if (!summaryLoaded) view?.setCheckoutEnabled(true)
        }
        view?.setCoordinates(0.0, deliveryFee.deliveryCost)
      }
      else -> {
        showStickerClaimed(false)
        view?.setCoordinates(deliveryFee.deliveryFee, deliveryFee.deliveryCost)
      }
    }

    view?.setTotal(getTotal())

    // Runs after every branch, so listeners get each new quote.
    eventBusPublisher.publish(StoreSelected(deliveryFee))
  }

  private suspend fun fetchPaymentMethodData() {
    val merchantId = cartService.getCartLineItems().first().accountId
    val paymentMethods = paymentMethodService.fetchPaymentMethods(merchantId)

    val paymentMethodGcashSettings = paymentMethodService.fetchPaymentMethodSettings()
    val paymentMethodGcash = (paymentMethodGcashSettings as UiEvent.FlagsChanged).isSelected
    // Methods are added in name order and matched by ordinal; any ordinal other than the two cash
    // and GCash ones is dropped.
    paymentMethods
      .sortedBy { it.name }.forEach { paymentMethod ->
        when (paymentMethod.ordinal) {
          PaymentMethod.GCASH_ON_DELIVERY.ordinal -> {
            this.paymentMethods.add(PaymentChoice.GcashOnDelivery)
          }
          PaymentMethod.CASH_ON_DELIVERY.ordinal -> {
            this.paymentMethods.add(PaymentChoice.CashOnDelivery())
          }
        }
      }
    if (this.paymentMethods.isNotEmpty()) {
      // The first method after sorting becomes the initial choice.
      this.paymentMethod = this.paymentMethods.first()
    } else {
      // Checkout then stops here, and its retry dialog shows the message.
      throw TornerelDataNotAvailableException("This restaurant has no payment method available.")
    }
  }

  private suspend fun showStickerClaimed(promoStickered: Boolean) {
    // A qualified user sees checkout enabled per promoStickered; everyone else gets a cart
    // refresh.
    if (stickerService.isQualifiedToClaim())
      view?.setCheckoutEnabled(promoStickered)
    else
      view?.refreshCart()
  }

  internal suspend fun updatePaymentDetails() {
    // Re-quotes for the new address before the payment amount is checked against the new total.
    deliveryFee = fetchDeliveryFee(merchant.accountId)
    displayPaymentDetails()

    try {
      // Any other choice, including the CashOnDeliveryAmount set by selectPaymentMethod, fails
      // this cast and falls to the catch branch.
      val checkoutViewType = paymentMethod as PaymentChoice.CashOnDelivery.CashOnDeliveryCharge
      // The charge stays usable only while it is no greater than the total: a charge of 300
      // against a total of 299 fails and triggers reselection.
      paymentAvailable = checkoutViewType.amount <= getTotal()
      when (paymentAvailable) {
        true -> view?.onRetry()
        else -> {
          selectPaymentMethod()
          view?.hideProgress()
        }
      }
    } catch (_: Exception) {
      paymentAvailable = false
      selectPaymentMethod()
      view?.hideProgress()
    }
  }

  companion object {
    const val ZERO = 0
  }
}

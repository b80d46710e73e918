/*
 * Loads one transaction's details and pushes them to the attached view piece by piece; the
 * transaction is either a delivery order or one of three reservation kinds. loadByType picks a
 * loader from args.typeName. Each loader runs in scopeProvider's coroutine scope, stores the
 * fetched support contact in message and the fetched model in reservation or detailedOrder, then
 * calls view methods in a fixed order and ends with a 500 ms delay before showProgress. The
 * delivery path also fills deliveryStatuses, which updateActionButtons reads to choose retry or
 * divider, and the computed totals and buildPaymentSummary all read detailedOrder. Failures become
 * dialogs or toasts whose buttons either relaunch the same loader or close the screen, and
 * detachView drops the view so later view?. calls do nothing.
 */
package net.tornerel.module.feature.transactionhistory.details

import app.cart.events.ProfileService
import address2.Address as Address2
import app.errors.ErrorMessages
import app.errors.ScopeHolder
import app.eventbus.Event
import app.eventbus.EventListener
import app.eventbus.EventPublisher
import app.eventbus.EventRegistry
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import app.mvp.Presenter
import net.tornerel.androidtoolbox.exception.TornerelDataNotAvailableException
import net.tornerel.androidtoolbox.exception.TornerelException
import net.tornerel.androidtoolbox.exception.TornerelHttpRequestException
import net.tornerel.hungrily.api.toolbox.HttpErrorParser
import net.tornerel.hungrily.api.toolbox.extension.formatPhoneNumber
import net.tornerel.hungrily.feature.shared.engine.AddressExt.completeAddressWithLandmark
import net.tornerel.hungrily.feature.shared.enums.TransactionType
import net.tornerel.hungrily.feature.shared.mvp.ToastType
import net.tornerel.hungrily.feature.shared.utils.CurrencyFormatExt.currencyFormat
import app.helper.TransactionDetailsMapper
import app.order2.DetailedOrderWithLines
import app.order2.PaymentChoice
import app.orders.DisplayableOrderLine
import reservation.CateringServiceModel
import app.service.AddressService
import app.service.CartService
import app.service.MerchantService
import app.service.OrderService2
import app.service.ReservationService
import app.service.SupportService
import app.qualefen.state.DismissState
import app.orders2.OrderStatus
import orderstatus.OrderStatuses
import app.history.DeliveryDetailsItem
import app.history.TransactionHistoryDetailsArgument
import app.history.TransactionHistoryDetailsView
import javax.inject.Inject
import java.math.BigDecimal
import java.math.RoundingMode

/**
 * Dependencies are injected; TransactionDetailsMapper, held as notificationHelper, is consulted
 * only for notification state when choosing between the retry button and the divider.
 */
class TransactionHistoryDetailsPresenter @Inject constructor(
        val scopeProvider: ScopeHolder,
        val cartService: CartService,
        val merchantService: MerchantService,
        val orderService: OrderService2,
        val profileService: ProfileService,
        val addressService: AddressService,
        val reservationService: ReservationService,
        val supportService: SupportService,
        val eventBusSubscriber: EventRegistry,
        val eventBusPublisher: EventPublisher,
        val notificationHelper: TransactionDetailsMapper
) : Presenter, EventListener {

    /**
     * Must be assigned before loadByType, since reading a lateinit first throws
     * UninitializedPropertyAccessException. Its id and typeName pick what loads, and showReorder
     * gates reorder.
     */
    lateinit var args: TransactionHistoryDetailsArgument
    /**
     * Nullable so detachView can drop it; every call goes through view?., so calls from coroutines
     * still running after detach become no-ops.
     */
    var view: TransactionHistoryDetailsView? = null

    /**
     * Assigned only by the three reservation loaders and overwritten on every load or retry.
     */
    lateinit var reservation: CateringServiceModel

    /**
     * Assigned by loadDeliveryDetails; the computed totals, buildPaymentSummary,
     * getAutoCancelMessage and onReorderItemsClicked all read it and throw if no delivery load has
     * assigned it.
     */
    lateinit var detailedOrder: DetailedOrderWithLines

    /**
     * Filled by loadDeliveryDetails, or empty when the service reports no data;
     * updateActionButtons treats its first entry as the current status.
     */
    lateinit var deliveryStatuses: List<OrderStatus>
    var loaded = false

    /**
     * Support contact from each loader: the sms field for reservations, localNumber for
     * deliveries. It stays empty until a fetch succeeds, which makes showMessage refresh instead
     * of dialing.
     */
    var message = ""

    companion object {
        /**
         * Key under which detachView unsubscribes this presenter from the event registry.
         */
        val TAG = TransactionHistoryDetailsPresenter::class.java.name
    }

    /**
     * Amount of the first fee whose type is delivery_fee, or 0.0 when no such fee exists.
     */
    val deliveryFee: Double
        get() = detailedOrder.fees.find { it.feeType == "delivery_fee" }?.amount ?: 0.0

    /**
     * Reads the order's subtotal, or 0.0 when null; buildPaymentSummary shows it as the total
     * amount.
     */
    val taxAmount: Double
        get() = detailedOrder.subtotal ?: 0.0

    /**
     * Example: delivery fee 49.0 and subtotal 300.0 give 349.0, the value bound to the view and
     * used for cash on delivery.
     */
    val grandTotal: Double
        get() = deliveryFee + taxAmount

    /**
     * toInt truncates toward zero, so 2.0 gives 2 and 2.9 also gives 2; null gives 0.
     */
    val itemCount: Int
        get() = detailedOrder.totalQuantity?.toInt() ?: 0

    /**
     * Read from changeFor, or 0.0 when null; buildPaymentSummary compares it with grandTotal to
     * pick the cash-on-delivery variant.
     */
    val discount: Double
        get() = detailedOrder.changeFor ?: 0.0

    override fun detachView(){
        // Clearing the view first turns any in-flight coroutine's view?. calls into no-ops.
        view = null
        eventBusSubscriber.unsubscribe(TAG)
    }

    /**
     * Only DismissState closes the screen; every other event is ignored.
     */
    override fun onEvent(event: Event) {
        when (event) {
            is DismissState -> {
                view?.closeScreen()
            }
        }
    }

    /**
     * A blank contact refreshes the view; otherwise the stored contact is passed to
     * openPhoneDialer.
     */
    fun showMessage() {
        if (message.isBlank()) {
            view?.refresh()
        } else {
            view?.openPhoneDialer(message)
        }
    }

    fun loadByType() {
        val id = args.id
        // An unknown typeName, or one that makes fromName throw, becomes null through runCatching
        // and falls into the empty else branch. In that case nothing loads and no error is shown.
        when(runCatching { TransactionType.fromName(args.typeName) }.getOrNull()) {

            TransactionType.DELIVERY -> {
                loadDeliveryDetails(id)
            }

            TransactionType.TABLE -> {
                loadTableReservationDetails(id)
            }

            TransactionType.VENUE -> {
                loadNorraRioDetails(id)
            }

            TransactionType.CATERING -> {
                loadCateringReservationDetails(id)
            }
            else -> {}


        }
    }

    /**
     * The contact, reservation and profile are fetched in sequence. A failure in any of them skips
     * every later view update and opens a dialog whose positive button reloads and whose negative
     * button closes the screen.
     */
    fun loadCateringReservationDetails(id: Int) {
        // Only TornerelException is caught here; any other exception escapes the coroutine.
        scopeProvider.scope.launch {
            try {

                view?.hideProgress()

                // Assigned before the reservation fetch, so the contact is kept even if that fetch
                // then fails.
                message = supportService.fetchSupportContact().sms

                reservation = reservationService.fetchCateringReservationById(id)

                val profile = profileService.loadProfile()

                view?.showOrderDetails(reservation.companyName, reservation.supportAddress)

                view?.showReservation(
                        reservation.reservedDate,
                        formatPersons(reservation.pax),
                        reservation.reservedTime,
                        reservation.createdTime
                )

                view?.showTitle(reservation.code)

                view?.showDateTime(profile.fullName, profile.formattedMobile, "RESERVATION DETAILS")

                val note = reservation.logoUrl

                // The reservation's logoUrl reaches showTitleText only when it is non-null and
                // non-empty.
                if (!note.isNullOrEmpty()) {
                    view?.showTitleText(note)
                }

                view?.showMessage(reservation.purpose)

                view?.showAmount(reservation.remarks, "RESERVATION DETAILS")

                view?.showReservationsButtons()

                // Runs after all view updates and before showProgress; as a suspension point it
                // also ends the coroutine early if the scope is cancelled.
                delay(500)

                view?.showProgress()

            } catch (e: TornerelException) {
                // Retry launches a new coroutine through loadCateringReservationDetails rather
                // than resuming this one.
                view?.showConfirmDialog(
                        message = ErrorMessages.toErrorMessage(e),
                        onPositiveClicked = { retryCateringReservationDetails(id) },
                        onNegativeClicked = { dismissCateringReservationError() },
                )
            }
        }
    }

    /**
     * Fetches the contact, order, statuses and address in that order, with view updates in
     * between; a TornerelException from any fetch stops all later steps.
     */
    fun loadDeliveryDetails(id: Int) {
        scopeProvider.scope.launch {
            try {

                view?.hideProgress()

                message = supportService.fetchSupportContact().localNumber

                // A null order throws NullPointerException from !!, which the TornerelException
                // catch below does not handle.
                detailedOrder = orderService.fetchOrderById(id)!!

                // Missing status data is not treated as an error here: it yields an empty list,
                // which later leads updateActionButtons to show the divider.
                deliveryStatuses = try {
                    orderService.fetchOrderStatusByOrderId(id)
                } catch (e: TornerelDataNotAvailableException) {
                    arrayListOf()
                }

                val isReOrderRequested = args.showReorder

                // Example: showReorder true with version 2 disables reorder, while version 3 or
                // later enables it.
                val reOrderEnabled = isReOrderRequested && (detailedOrder.version >= 3)

                view?.showEmptyState()

                displayCustomerDetailsAndReference(detailedOrder)

                val photoUrl = detailedOrder.account.logo?.defaultUrl
                if (!photoUrl.isNullOrEmpty()) {
                    view?.showTitleText(photoUrl)
                }

                // Fetched after the customer details and reference are already on the view, so an
                // address failure leaves them shown and goes to the catch.
                val address = addressService.fetchAddressById(detailedOrder.deliveryAddressId)

                displayAddress(address)

                val accountNote = detailedOrder.account.company
                if (!accountNote.isNullOrEmpty()) {
                    view?.showError(accountNote, "ORDER DETAILS")
                }

                // Binds the formatted grandTotal, itemCount and the summary from
                // buildPaymentSummary, all of which read the detailedOrder assigned above.
                view?.bindHolder(
                        grandTotal.currencyFormat(),
                        itemCount,
                        buildPaymentSummary(detailedOrder.version)
                )

                val remarks = detailedOrder.remark

                // Empty or null remarks show "No remarks"; otherwise newlines are removed with no
                // replacement, so "a\nb" becomes "ab".
                view?.showAmount(if (remarks.isNullOrEmpty()) "No remarks" else remarks.replace("\n", ""), "ORDER DETAILS")

                view?.showDeliveryButtons(reOrderEnabled)

                displayOrderedItems(detailedOrder)

                // Must come after the deliveryStatuses assignment, because it reads that list.
                updateActionButtons()

                delay(500)
                view?.showProgress()

            } catch (error: TornerelException) {

                // Only the HTTP subtype gets special handling; every other TornerelException gets
                // the retry-or-dismiss dialog.
                when (error) {

                    is TornerelHttpRequestException -> {

                        // The message is parsed for an error code only on a 401. Other status
                        // codes, or a message that yields no code, use "0".
                        val errorCode = if (error.code == 401) {
                            HttpErrorParser().parseErrorCode(error.message.orEmpty()) ?: "0"
                        } else {
                            "0"
                        }

                        // "C001" shows a one-button alert that closes the screen; any other HTTP
                        // failure shows only an error toast, with no retry.
                        if (errorCode == "C001") {
                            view?.showAlertDialog(
                                    title = "Unauthorized",
                                    message = "Something went wrong. It appears that you don't have permission to view this transaction.",
                                    onButtonClicked = {
                                        dismissUnauthorizedError()
                                    }
                            )

                        } else {
                            view?.showToast(
                                    type = ToastType.ERROR,
                                    message = ErrorMessages.toErrorMessage(error)
                            )
                        }
                    }

                    else -> {
                        view?.showConfirmDialog(
                                message = ErrorMessages.toErrorMessage(error),
                                onPositiveClicked = { retryDeliveryDetails(id) },
                                onNegativeClicked = { dismissDeliveryError() }
                        )
                    }

                }

            }
        }
    }

    fun updateActionButtons() {

        // With an empty list this is null, which matches none of the terminal actions.
        val currentStatus = deliveryStatuses.firstOrNull()?.action

        // Terminal means delivered, merchant-declined, cancelled, job-completed or auto-cancelled.
        val isTerminal = currentStatus == OrderStatuses.DELIVERED.action ||
                currentStatus == OrderStatuses.MERCHANT_DECLINED.action ||
                currentStatus == OrderStatuses.CANCELLED.action ||
                currentStatus == OrderStatuses.JOB_COMPLETED.action ||
                currentStatus == OrderStatuses.AUTO_CANCELLED.action

        // Retry: visible only for non-terminal, hidden if BOTH dismiss + delivered
        val isStateNotCompletedOrCanceledOrTerminal = deliveryStatuses.isNotEmpty() && !isTerminal

        // True only when the mapper reports notifications enabled and its channels enabled as
        // well.
        val isOrderDismissOnRestaurantNotificationAndOrDelivered =
                notificationHelper.getNotificationState().areNotificationEnabled && notificationHelper.areChannelsEnabled()
        // Example: a non-empty list whose first action is not terminal, with notifications off,
        // shows retry. Terminal, empty, or notifications and channels both on all show the
        // divider.
        val isRetryVisible = isStateNotCompletedOrCanceledOrTerminal && isOrderDismissOnRestaurantNotificationAndOrDelivered.not()


        if (isRetryVisible){
            view?.showRetry()
        }else{
            view?.showDivider()
        }
    }

    /**
     * Launched in the holder's scope so the caller returns without suspending.
     */
    internal fun doReorderItems() {
        scopeProvider.scope.launch {
            runReorderItems()
        }
    }

    fun onReorderItemsClicked() {
        // Requires detailedOrder to be assigned; passes its reference and an action holding this
        // presenter to the confirmation dialog.
        view?.showConfirmReorderDialog(detailedOrder.reference, ReorderItemsClickedAction(this))
    }

    fun onOverrideCartButtonClicked() {
        scopeProvider.scope.launch { runOverrideCart() }
    }

    fun onTrackOrderButtonClicked() {
        scopeProvider.scope.launch { trackOrder() }
    }

    /**
     * Dialog callbacks: each retry relaunches its matching loader, and each dismiss closes the
     * screen.
     */
    private fun retryCateringReservationDetails(id: Int) {
        loadCateringReservationDetails(id)
    }

    private fun dismissCateringReservationError() {
        view?.closeScreen()
    }

    private fun retryDeliveryDetails(id: Int) {
        loadDeliveryDetails(id)
    }

    private fun dismissDeliveryError() {
        view?.closeScreen()
    }

    private fun dismissUnauthorizedError() {
        view?.closeScreen()
    }

    /**
     * Example: 1 gives "1 person"; 0 gives "0 persons" and 3 gives "3 persons".
     */
    private fun formatPersons(persons: Int): String {

        return "$persons ${if (persons == 1) "person" else "persons"}"
    }

    /**
     * Same sequence as the catering loader, except the party size, date and time go to showDetails
     * in that order instead of showReservation.
     */
    fun loadTableReservationDetails(id: Int) {
        scopeProvider.scope.launch {
            try {

                view?.hideProgress()

                message = supportService.fetchSupportContact().sms

                reservation = reservationService.fetchTableReservationById(id)

                val profile = profileService.loadProfile()

                view?.showOrderDetails(reservation.companyName, reservation.supportAddress)

                view?.showDetails(
                        formatPersons(reservation.pax),
                        reservation.reservedDate,
                        reservation.reservedTime
                )

                view?.showTitle(reservation.code)

                view?.showDateTime(profile.fullName, profile.formattedMobile, "RESERVATION DETAILS")

                val note = reservation.logoUrl

                if (!note.isNullOrEmpty()) {
                    view?.showTitleText(note)
                }

                view?.showMessage(reservation.purpose)

                view?.showAmount(reservation.remarks, "RESERVATION DETAILS")

                view?.showReservationsButtons()

                delay(500)

                view?.showProgress()

            } catch (error: TornerelException) {
                view?.showConfirmDialog(
                        message = ErrorMessages.toErrorMessage(error),
                        onPositiveClicked = { retryTableReservationDetails(id) },
                        onNegativeClicked = { dismissTableReservationError() }
                )
            }
        }
    }

    private fun retryTableReservationDetails(id: Int) {
        loadTableReservationDetails(id)
    }

    private fun dismissTableReservationError() {
        view?.closeScreen()
    }

    /**
     * Same sequence and error handling as the catering loader, fetching through fetchNorraRioById.
     */
    fun loadNorraRioDetails(id: Int) {
        scopeProvider.scope.launch {
            try {

                view?.hideProgress()

                message = supportService.fetchSupportContact().sms

                reservation = reservationService.fetchNorraRioById(id)

                val profile = profileService.loadProfile()

                view?.showOrderDetails(reservation.companyName, reservation.supportAddress)

                view?.showReservation(
                        reservation.reservedDate,
                        formatPersons(reservation.pax),
                        reservation.reservedTime,
                        reservation.createdTime
                )

                view?.showTitle(reservation.code)

                view?.showDateTime(profile.fullName, profile.formattedMobile, "RESERVATION DETAILS")

                val note = reservation.logoUrl

                if (!note.isNullOrEmpty()) {
                    view?.showTitleText(note)
                }

                view?.showMessage(reservation.purpose)

                view?.showAmount(reservation.remarks, "RESERVATION DETAILS")

                view?.showReservationsButtons()

                delay(500)

                view?.showProgress()

            } catch (e: TornerelException) {
                view?.showConfirmDialog(
                        message = ErrorMessages.toErrorMessage(e),
                        onPositiveClicked = { retryNorraRioDetails(id) },
                        onNegativeClicked = { dismissNorraRioError() }
                )
            }
        }
    }

    private fun retryNorraRioDetails(id: Int) {
        loadNorraRioDetails(id)
    }

    private fun dismissNorraRioError() {
        view?.closeScreen()
    }

    private fun displayAddress(address: Address2) {
        // Shows the address name and its full text with landmark under the order-details label.
        view?.showTimeRange(
                address.name,
                address.completeAddressWithLandmark(),
                "ORDER DETAILS"
        )
    }

    /**
     * Suspends because the profile is loaded here; the name and phone go to the view before the
     * order reference.
     */
    private suspend fun displayCustomerDetailsAndReference(order: DetailedOrderWithLines) {
        // The profile is requested once for the name and once more for the phone number
        view?.showDateTime(
            profileService.loadProfile().fullName,
            profileService.loadProfile().mobilePhone.formatPhoneNumber(),
            "ORDER DETAILS"
        )

        // Example: reference 1234 shows "Order No. 1234".
        view?.showSubtitle("Order No. ${order.reference}")
    }

    private fun displayOrderedItems(order: DetailedOrderWithLines) {
        // Produces one DisplayableOrderLine per order line, in the order's line order; option
        // names are joined with ", " and are empty when there are no modifiers.
        view?.showItems(
                order.lines.map { line ->
                    val quantity = line.quantity.toInt()
                    // Sums every option price across every modifier group; null modifiers count as
                    // 0.0.
                    val addOnsTotal = line.modifiers?.map { group -> group.options.sumOf { it.price } }?.sum() ?: 0.0
                    // Rounds through the sum's decimal string to five places, half-even, before it
                    // is added to the retail price.
                    val roundedAddOnsTotal = BigDecimal(addOnsTotal.toString()).setScale(5, RoundingMode.HALF_EVEN).toDouble()
                    // Example: retail 100.0 with options 10.5 and 5.25 gives 115.75 per unit; a
                    // quantity of 2 shows "115.75 x 2" formatted and a line total of 231.5.
                    val unitPrice = line.retailPrice + roundedAddOnsTotal
                    DisplayableOrderLine(
                            line.id,
                            line.name,
                            "${unitPrice.currencyFormat()} x $quantity",
                            (unitPrice * quantity).currencyFormat(),
                            line.modifiers?.flatMap { it.options }?.joinToString { it.name } ?: "",
                            line.unitName,
                            line.product.thumbnail
                    )
                }
        )
    }

    /**
     * Builds the subtotal label, the formatted subtotal amount, the delivery-fee text and the
     * payment choice. Version 0 prices delivery from different fee entries than every other
     * version.
     */
    private fun buildPaymentSummary(version: Int): DeliveryDetailsItem.DeliveryDetails {

        // Example: 1 item gives "Subtotal (1 item):", and 3 items give "Subtotal (3 items):".
        val subtotal = "Subtotal (" + (itemCount).let { if (it == 1) "$itemCount item" else "$itemCount items" } + "):"

        val totalAmount = taxAmount.currencyFormat()

        val deliveryFee = if (version == 0) {
            // The outer local shadows the property, but inside its own initializer the name still
            // reads the property. As a result, the inner locals hold the numeric fee.
            val deliveryFee = deliveryFee

            val subsidyFee = detailedOrder.fees.find { it.feeType == "subsidy_fee" }?.amount ?: 0.0

            // Example: delivery 50.0 plus subsidy 20.0 gives 70.0, the struck-out pre-promotion
            // price.
            val deliveryFeeAfterPromo = (deliveryFee + subsidyFee)

            val isFree = detailedOrder.let {

                when {
                    // first_order and stickered orders count as free; so does any order whose
                    // delivery_fee is missing or not positive.
                    it.orderType == "first_order" || it.orderType == "stickered" -> true

                    else -> {
                        when ((it.fees.find { it.feeType == "delivery_fee" }?.amount ?: 0.0) <= 0) {
                            true -> true

                            else -> false
                        }
                    }
                }

            }

            when {
                // Free takes precedence over a subsidy. Delivery 0.0 with subsidy 30.0 gives a
                // struck 30 followed by FREE; delivery 50.0 with subsidy 20.0 gives a struck 70
                // followed by 50; with no subsidy, only the fee is shown.
                isFree -> "<strike>${deliveryFeeAfterPromo.currencyFormat()}</strike> FREE"
                subsidyFee > 0 -> "<strike>${deliveryFeeAfterPromo.currencyFormat()}</strike> ${deliveryFee.currencyFormat()}"
                else -> deliveryFee.currencyFormat()
            }
        } else {
            val deliveryFee = deliveryFee
            // Every non-zero version compares the fee against the delivery_cost fee, which is 0.0
            // when missing.
            val originalDeliveryFee = detailedOrder.fees.find { it.feeType == "delivery_cost" }?.amount ?: 0.0

            when {
                // Example: fee 0.0 with cost 60.0 gives a struck 60 followed by FREE; fee 40.0
                // with cost 60.0 gives a struck 60 followed by 40. Equal values show the fee
                // alone, and the comparison is exact Double inequality.
                deliveryFee <= 0 -> {
                    "<strike>${originalDeliveryFee.currencyFormat()}</strike> FREE"
                }
                deliveryFee != originalDeliveryFee -> {
                    "<strike>${originalDeliveryFee.currencyFormat()}</strike> ${deliveryFee.currencyFormat()}"
                }
                else -> deliveryFee.currencyFormat()
            }
        }


        // A null payment method becomes empty and therefore falls into the cash branch.
        val paymentMethod = detailedOrder.paymentMethod.orEmpty().let {
            when (it) {

                "gcash_on_delivery" -> {
                    PaymentChoice.GcashOnDelivery
                }

                else ->
                    when {

                        // Example: with grandTotal 349.0, changeFor 0.0 or 349.0 gives an amount
                        // of 349.0, while changeFor 500.0 gives a charge of 500.0.
                        discount <= 0 || discount == grandTotal -> {
                            PaymentChoice.CashOnDelivery.CashOnDeliveryAmount(grandTotal)
                        }

                        else -> {
                            PaymentChoice.CashOnDelivery.CashOnDeliveryCharge(discount)
                        }

                    }
            }
        }

        return DeliveryDetailsItem.DeliveryDetails(
                subtotal,
                totalAmount,
                deliveryFee,
                paymentMethod
        )
    }

    internal fun getAutoCancelMessage(status: OrderStatus): String {
        // Null counts as 0. Example: 5 gives "Restaurant failed to accept order within 5
        // minutes."; 0 gives "... within 0 minute.".
        val autoCancelIn = detailedOrder.autoCancelIn ?: 0
        val autoCancelInUnit = if (autoCancelIn > 0) {
            "minutes"
        } else {
            null
        }
        val message = "Restaurant failed to accept order within $autoCancelIn ${autoCancelInUnit ?: "minute"}."

        // The message is built first, but any action other than order_auto_cancelled returns an
        // empty string.
        return if (status.action == "order_auto_cancelled") {
            message
        } else {
            ""
        }

    }
}

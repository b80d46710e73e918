/*
 * Drives the food delivery home screen. It loads header text, merchant sections and pending-order
 * details from the injected services and pushes them to a nullable view. It also reacts to
 * pull-to-refresh, address picks and city picks. setup and refresh share one sequence: read the
 * first-order flag, build the headers, fetch the home items, then clear and redraw every section
 * in a fixed order. Work runs in coroutines on scopeProvider.scope, and each entry point turns a
 * TornerelException into its own dialog or toast. The fields isSetupDone, serviceAreaChanged,
 * isFirstOrder and totalOrders are shared across these flows and decide whether later calls query
 * the services again or reuse cached values.
 */
package net.tornerel.module.fooddelivery.home

import address2.Address
import app.area.Area
import util.date.DateFormatter
import app.ui.layout2.AddressState
import app.errors.ErrorMessages
import app.errors.ScopeHolder
import app.eventbus.Event
import app.eventbus.EventListener
import app.eventbus.EventPublisher
import app.eventbus.EventRegistry
import address4.City
import address4.Province
import logging.Logger
import app.merchant.FoodDeliveryHomeItems
import app.merchant.ClassificationSorter
import app.merchant.FoodDeliveryHomeView
import app.mvp.Presenter
import app.order2.MinifiedOrderWithStatuses
import app.qualefen.state.DismissState
import app.qualefen.state.ErrorState
import app.service.AddressService
import app.service.AdvertisementService
import app.service.CartService
import app.service.OrderService as DeliveryService
import app.service.InitializationService
import app.service.MerchantService
import app.service.NotificationService
import app.service.OrderService2 as OrderService
import app.service.PendingOrdersOverlayService
import app.service.ProductService
import service.ServiceAreaService
import app.service.BooleanFlagStore as SessionService
import app.service.SettingsService
import app.service.SlackService
import app.service.StickerService
import app.cart.events.ProfileService
import net.tornerel.androidtoolbox.exception.TornerelDataNotAvailableException
import net.tornerel.androidtoolbox.exception.TornerelException
import net.tornerel.hungrily.api.models.location.AreaNotServiceableException
import net.tornerel.hungrily.feature.shared.engine.AddressExt
import net.tornerel.hungrily.feature.shared.events.ServiceAreaChangedEvent
import net.tornerel.hungrily.feature.shared.home.HomeHeader
import net.tornerel.hungrily.feature.shared.mvp.ToastType
import javax.inject.Inject
import kotlinx.coroutines.launch
import kotlinx.coroutines.delay

class FoodDeliveryHomePresenter @Inject constructor(
    val scopeProvider: ScopeHolder,
    private val advertisementService: AdvertisementService,
    val cartService: CartService,
    private val merchantService: MerchantService,
    private val profileService: ProfileService,
    val sessionService: SessionService,
    private val stickerService: StickerService,
    private val productService: ProductService,
    private val addressService: AddressService,
    val slackService: SlackService,
    val serviceAreaService: ServiceAreaService,
    private val orderService: OrderService,
    val notificationsService: NotificationService,
    private val initializationService: InitializationService,
    val eventBusSubscriber: EventRegistry,
    val eventBusPublisher: EventPublisher,
    private val deliveryService: DeliveryService,
    private val settingsService: SettingsService,
    private val pendingOrdersOverlayService: PendingOrdersOverlayService
) : Presenter, EventListener {

    /**
     * Every use goes through ?., so coroutines that finish after detachView sets this to null
     * simply draw nothing.
     */
    var view: FoodDeliveryHomeView? = null

    /**
     * Set true at the end of the first setup coroutine, whether loading succeeded or a
     * TornerelException was caught. Until then, fetchTotalOrders always queries the service and
     * showStickerBottomSheet is allowed to run.
     */
    var isSetupDone = false
    /**
     * Set by address or city changes and by ServiceAreaChangedEvent or ErrorState. While true,
     * fetchTotalOrders re-queries the order count. No method in this class sets it back to false.
     */
    var serviceAreaChanged: Boolean = false
    var cartVisible: Boolean = false
    /**
     * Cached result of deliveryService.isFirstOrder(), which the title builders read. setup and
     * refresh store it before calling setupHeaders so the titles see the current value.
     */
    private var isFirstOrder: Boolean = false
    var areaNotServiceable: Boolean = false

    /**
     * Cache that fetchTotalOrders returns unchanged once setup is done and no area change has been
     * flagged.
     */
    private var totalOrders: Int = DEFAULT_ZERO
    /**
     * Set inside the refresh coroutine only after its first 250 ms delay, and cleared 250 ms after
     * the refresh ends.
     */
    private var isRefreshing = false

    /**
     * First load of the screen. It shows a loading message, fills headers and sections, then
     * offers the sticker sheet. On a TornerelException it waits 200 ms, hides loading, and shows
     * either the area dialog or a retry dialog whose positive button calls setup again and whose
     * negative button closes the view. Exceptions of any other type are not caught here.
     */
    fun setup() {
        view?.setupRecyclerView()
        scopeProvider.scope.launch {
            try {
                view?.showMessage("", "Loading restaurants...")
                val startTime = System.currentTimeMillis()

                // Read before setupHeaders because showTitles and getVerifiedTitle choose their
                // text from this flag.
                isFirstOrder = deliveryService.isFirstOrder()

                setupHeaders()

                val items = fetchHomeItems()
                // Existing rows are cleared first so a retry does not stack sections. Each group
                // in activeMerchants then gets its own classification section, placed between new
                // merchants and coming-soon merchants.
                view?.clearItems()
                view?.displayCarousels(items.carousels)
                view?.displayPromoItems(items.promos)
                view?.displayMustTryItems(items.mustTry)
                view?.displaySponsoredAd(items.sponsoredAd)
                view?.displayNewMerchants(items.newMerchants)
                for (group in items.activeMerchants) {
                    view?.displayMerchantsByClassification(group.classification, group.merchant)
                }
                view?.displayComingSoonMerchants(items.comingSoonMerchants)
                view?.resetAndScrollToTop()
                view?.hideLoading()

                showStickerBottomSheet()
                Logger.log("Total time for setup: ${System.currentTimeMillis() - startTime}")

            } catch (e: TornerelException) {
                // Short pause before hiding loading and showing the error dialog.
                delay(200)
                view?.hideLoading()
                if (e is AreaNotServiceableException) {
                    showAreaNotServiceableDialog(ErrorMessages.toErrorMessage(e))
                } else {
                    view?.showConfirmDialog(
                        message = ErrorMessages.toErrorMessage(e),
                        onPositiveClicked = { setup() },
                        onNegativeClicked = { view?.close() }
                    )
                }
            }
            // Outside the try, so a failed first load is still marked as done.
            isSetupDone = true
        }
    }

    /**
     * A pull while isRefreshing is true only hides the pull indicator. Otherwise the method waits
     * 250 ms, swaps the pull indicator for the full loading view, and runs refresh. Success shows
     * a toast; failure shows the area dialog or a retry dialog that calls this method again.
     */
    fun onPulledToRefresh() {
        if (!isRefreshing) {
            scopeProvider.scope.launch {

                delay(250)
                view?.hideRefreshing()
                view?.showLoading()
                try {
                    isRefreshing = true
                    refresh()
                    view?.hideLoading()
                    view?.showToast(ToastType.SUCCESS, "Update complete!")
                    delay(250)
                    // Cleared only after another 250 ms, so pulls in that window just hide the
                    // indicator.
                    isRefreshing = false
                } catch (e: TornerelException) {
                    view?.hideLoading()
                    if (e is AreaNotServiceableException)
                        showAreaNotServiceableDialog(ErrorMessages.toErrorMessage(e))
                    else
                        view?.showConfirmDialog(
                            message = ErrorMessages.toErrorMessage(e),
                            onPositiveClicked = { onPulledToRefresh() },
                            onNegativeClicked = {}
                        )
                    delay(250)
                    // Same trailing delay on the error path, so the guard is released whether
                    // refresh succeeds or fails.
                    isRefreshing = false
                }


            }
        } else view?.hideRefreshing()
    }

    /**
     * Opens the address picker, gated in order: no valid session goes to sign-up with this method
     * as the retry callback; an inactive profile shows the verification sheet. A failed address
     * load becomes an empty list instead of an error. Picking an address goes to
     * handleAddressItemClickedFromBottomSheet. Adding one refreshes only when the add screen
     * reports true.
     */
    fun onDeliveringToAddressClicked() {
        scopeProvider.scope.launch {

            if (!sessionService.isValid()) {
                view?.navigateToSignUp({ onDeliveringToAddressClicked() }, {})
                return@launch
            }

            if (!profileService.loadProfile().isActive) {
                view?.showVerificationBottomSheet()
                return@launch
            }

            view?.showMessage(null, "Loading addresses...")
            val list: List<Address> = try {
                addressService.loadAddresses()
            } catch (e: TornerelException) {
                ArrayList()
            }

            view?.hideLoading()

            // Preselects the first default address, otherwise index 0. For example, with three
            // addresses and none default, or with an empty list, the sheet gets 0.
            var current = list.indexOfFirst { it.isDefault }
            if (current == -1) current = 0

            view?.showAddressBottomSheet(
                list,
                current,
                { address -> handleAddressItemClickedFromBottomSheet(address) },
                { view?.navigateToAddAddress { if (it) refreshWithUICatch() } }
            )
        }
    }

    /**
     * Fire-and-forget refresh that reports a TornerelException as an error toast instead of a
     * dialog.
     */
    fun refreshWithUICatch(fromObserver: String? = null) {
        scopeProvider.scope.launch {
            try {
                refresh()
            } catch (e: TornerelException) {
                view?.showToast(ToastType.ERROR, ErrorMessages.toErrorMessage(e))
            }
        }
    }

    /**
     * Records the unserviceable state and shows an alert whose button runs
     * onAreaNotServiceableDialogOkClicked in a new coroutine. The header is switched to the
     * select-address prompt right away, without waiting for the alert.
     */
    private fun showAreaNotServiceableDialog(message: String) {
        areaNotServiceable = true
        view?.showAlertDialog(
            title = "Service area not available",
            message = message,
            onButtonClicked = {
                scopeProvider.scope.launch { onAreaNotServiceableDialogOkClicked() }
            }
        )
        view?.showSelectDeliveryAddress()
    }

    /**
     * refresh() throws TornerelException to its caller. Each caller catches it and shows its own
     * error UI.
     */
    suspend fun refresh() {
        // Initialization runs only for a valid session; guests skip straight to loading.
        if (sessionService.isValid()) {
            initializationService.initialize()
        }

        isFirstOrder = deliveryService.isFirstOrder()

        // Runs before setupHeaders, which calls checkPendingOrders again at its end.
        checkPendingOrders()
        setupHeaders()

        val items = fetchHomeItems()
        // Unlike setup, this does not hide loading; each caller manages its own loading state.
        view?.clearItems()
        view?.displayCarousels(items.carousels)
        view?.displayPromoItems(items.promos)
        view?.displayMustTryItems(items.mustTry)
        view?.displaySponsoredAd(items.sponsoredAd)
        view?.displayNewMerchants(items.newMerchants)
        for (group in items.activeMerchants) {
            view?.displayMerchantsByClassification(group.classification, group.merchant)
        }
        view?.displayComingSoonMerchants(items.comingSoonMerchants)
        view?.resetAndScrollToTop()
    }

    /**
     * When the user is not eligible, only the active order bar is shown. Otherwise a count above
     * zero goes to processPendingOrders, and a count of zero also shows the active order bar.
     */
    suspend fun checkPendingOrders() {
        if (!isValidToCheckPendingOrders()) {
            view?.showActiveOrderBar()
            return
        }

        val count = orderService.fetchPendingOrderCount()
        (if (count > 0)
            processPendingOrders(count) else view?.showActiveOrderBar())
    }

    /**
     * Updates the badge only while cartVisible is true; this class never assigns cartVisible
     * itself.
     */
    fun showCart() {
        if (cartVisible) {
            scopeProvider.scope.launch {
                view?.updateCartBadge(cartService.getCartQuantity())
            }
        }
    }

    /**
     * Chooses header text by area kind. An address area shows the address name, or "Default" when
     * it is null, plus the full address from AddressExt. A province-city area shows the city name.
     * An excluded province-city area shows the select-address prompt to signed-in, active users
     * and the city name to everyone else.
     */
    private suspend fun showDeliveringTo() {
        when (val area = serviceAreaService.getServiceArea()) {
            is Area.AddressArea -> view?.updateHeaderText(
                AddressState.AddressParts(
                    area.address.name ?: "Default",
                    with(AddressExt) { area.address.completeAddress() }
                )
            )

            is Area.ProvinceCityArea -> view?.updateHeaderText(
                AddressState.AddressText(area.city.name)
            )

            is Area.ExcludedProvinceCityArea -> {
                if (isAuthenticatedAndVerified())
                    view?.showSelectDeliveryAddress() else view?.updateHeaderText(
                    AddressState.AddressText(area.city.name)
                )
            }
        }
    }

    /**
     * Queries the service only before setup is done or after an area change; otherwise it returns
     * the cached count. For example, on a later refresh with no area change, no request is made.
     */
    private suspend fun fetchTotalOrders(): Int {
        if (!isSetupDone || serviceAreaChanged)
            totalOrders = orderService.fetchOrderCount()
        return totalOrders
    }

    /**
     * Resolves the merchant by account name, waits one second, then navigates using its accountId.
     * On a TornerelException, loading is hidden and an error toast is shown.
     */
    fun showMerchant(accountName: String) {
        scopeProvider.scope.launch {

            try {
                view?.showLoading()
                val merchant = merchantService.loadByName(accountName)
                delay(1000)
                view?.onMerchantClicked(merchant.accountId)
                view?.hideLoading()
            } catch (e: TornerelException) {
                view?.hideLoading()
                view?.showToast(ToastType.ERROR, ErrorMessages.toErrorMessage(e))
            }
        }
    }

    /**
     * The SKU is looked up within the merchant's account, so the merchant name must resolve first.
     * The product id is then passed to the view together with two zeros.
     */
    fun showProduct(accountName: String, sku: String) {
        scopeProvider.scope.launch {
            try {
                view?.showLoading()
                val merchant = merchantService.loadByName(accountName)
                val product = productService.fetchProductBySku(merchant.accountId, sku)
                view?.onItemsChanged(product.id, 0, 0)
                view?.hideLoading()
            } catch (e: TornerelException) {
                view?.hideLoading()
                view?.showToast(ToastType.ERROR, ErrorMessages.toErrorMessage(e))
            }
        }
    }

    /**
     * Two-pass flow through the local perform function. The first pass checks for a cart conflict;
     * if there is one and nothing is confirmed, it asks the user, and Proceed re-enters perform
     * with isConfirmed true, which clears the cart. A failure offers a retry that keeps the same
     * isConfirmed value.
     */
    fun handleAddressItemClickedFromBottomSheet(
        address: Address,
        isConfirmed: Boolean = false
    ) {
        fun perform(address: Address, isConfirmed: Boolean) {
            scopeProvider.scope.launch {
                // Recomputed on every pass, including confirmed passes and retries, rather than
                // carried over from the previous pass.
                val hasConflict = hasCartAndHasConflictingServiceArea(address)

                // Ask before clearing a cart from a merchant that cannot deliver to the new address.
                if (hasConflict && !isConfirmed) {
                    showChangeServiceAreaDialogConfirmation(getCartOwnerName()) {
                        perform(address, true)
                    }
                    return@launch
                }

                view?.showLoading()
                try {
                    if (hasConflict) cartService.clearItems()
                    serviceAreaService.changeDefaultAddress(address)
                    // Makes the next fetchTotalOrders call re-query the order count for the new
                    // area.
                    serviceAreaChanged = true
                    view?.hideLoading()
                    // Inside the try, so a TornerelException from refresh also shows the
                    // change-address error dialog with its retry.
                    refresh()
                } catch (e: TornerelException) {
                    view?.hideLoading()
                    showChangeServiceAreaDialogError { perform(address, isConfirmed) }
                }
            }
        }

        perform(address, isConfirmed)
    }

    fun showChangeServiceAreaDialogError(block: () -> Unit) {
        view?.showConfirmDialog(
            title = "Sorry",
            message = "We’re having some trouble changing your delivery address. Please try again.",
            positiveTitle = "Try Again",
            onPositiveClicked = { block() },
            negativeTitle = "Cancel",
            onNegativeClicked = {}
        )
    }

    /**
     * The merchant name is inserted at %s. Proceed runs the caller's block; Cancel does nothing.
     */
    fun showChangeServiceAreaDialogConfirmation(merchantName: String, block: () -> Unit) {
        view?.showConfirmDialog(
            title = "Change Service Area?",
            message = String.format(
                "Sorry, %s can’t deliver to selected address for now. If you still want to proceed, your cart will be cleared and changes on checkout will be discarded.",
                merchantName
            ),
            positiveTitle = "Proceed",
            onPositiveClicked = { block() },
            negativeTitle = "Cancel",
            onNegativeClicked = {}
        )
    }

    /**
     * Same confirm-then-apply flow as the address version. The conflict check compares city codes,
     * and the change is applied with ensureSession(province, city) instead of changing the default
     * address.
     */
    fun handleCitySelectedFromSelectLocation(
        province: Province,
        city: City,
        isConfirmed: Boolean = false
    ) {
        fun perform(province: Province, city: City, isConfirmed: Boolean) {
            scopeProvider.scope.launch {
                val hasConflict = hasCartAndHasConflictingServiceArea(city)

                if (hasConflict && !isConfirmed) {
                    showChangeServiceAreaDialogConfirmation(getCartOwnerName()) {
                        perform(province, city, true)
                    }
                    return@launch
                }

                view?.showLoading()
                try {
                    if (hasConflict) cartService.clearItems()
                    serviceAreaService.ensureSession(province, city)
                    serviceAreaChanged = true
                    view?.hideLoading()
                    refresh()
                } catch (e: TornerelException) {
                    view?.hideLoading()
                    showChangeServiceAreaDialogError { perform(province, city, isConfirmed) }
                }
            }
        }

        perform(province, city, isConfirmed)
    }

    /**
     * Builds a new ClassificationSorter from five services on every call. The !! turns a null
     * result into a NullPointerException, which is not a TornerelException, so the catch blocks in
     * setup and refresh do not handle it.
     */
    suspend fun fetchHomeItems(): FoodDeliveryHomeItems {
        val fetcher = ClassificationSorter(
            sessionService,
            profileService,
            stickerService,
            advertisementService,
            merchantService,
        )

        return fetcher.fetch()!!
    }

    /**
     * Runs only while isSetupDone is false. It re-reads the first-order flag, then maps each of
     * the checker's four results to a matching sheet, or to nothing for NotShown.
     */
    private suspend fun showStickerBottomSheet() {
        if (isSetupDone) return

        isFirstOrder = deliveryService.isFirstOrder()

        val checker = StickerBottomSheetShowChecker(
            sessionService,
            profileService,
            stickerService,
            orderService,
            isFirstOrder
        )

        val result = checker.invoke()

        Logger.debug("-- $result")
        when (result) {
            StickerBottomSheetShowChecker.CheckResult.FreeDelivery -> {
                view?.showStickerInfoBottomSheet()
            }

            StickerBottomSheetShowChecker.CheckResult.Skipped -> {
                view?.showStickerSignUpBottomSheet()
            }

            is StickerBottomSheetShowChecker.CheckResult.ShowSticker -> {
                view?.showStickerBottomSheet(result.stickerId)
            }

            StickerBottomSheetShowChecker.CheckResult.NotShown -> {
                // Nothing to show.
            }
        }
    }

    /**
     * Guests get a sign-up message with notice NOTHING and the method returns early. Signed-in
     * users get the verified or unverified title as plain text.
     */
    suspend fun showTitles() {
        val foodDeliveryText = "Food Delivery"

        if (!sessionService.isValid()) {
            val closedSignUp = HomeHeader(
                foodDeliveryText,
                message = HomeHeader.Message.SignUpMessage(),
                notice = HomeHeader.Notice.NOTHING
            )

            view?.updateHomeHeader(closedSignUp)
            return
        }

        val message = if (profileService.isVerified()) getVerifiedTitle() else getUnverifiedTitle()
        view?.updateHomeHeader(HomeHeader(foodDeliveryText, HomeHeader.Message.TextMessage(message)))
    }

    /**
     * Used for users who are not verified; the text depends only on the cached isFirstOrder.
     */
    private fun getUnverifiedTitle(): String {
        return if (isFirstOrder) "Order now and get FREE delivery on your first order!"
        else "You have no stickers! Order now and earn more."
    }

    /**
     * The sticker word follows the count: 3 gives "3 stickers", 1 gives "1 sticker", and 0 or less
     * gives "no stickers". Title checks run in order. With isFirstOrder true and 0 orders, it is
     * the free-delivery text. With isFirstOrder true, 0 stickers and 1 order, it is the
     * collect-stickers text. Anything else uses the sticker count.
     */
    suspend fun getVerifiedTitle(): String {
        val stickerCount = stickerService.loadStickerCount()
        val orderCount = fetchTotalOrders()

        val stickerWord = when {
            stickerCount > 1 -> "$stickerCount stickers"
            stickerCount == 1 -> "$stickerCount sticker"
            else -> "no stickers"
        }

        return when {
            isFirstOrder && orderCount == 0 -> "Order now and get FREE delivery on your first order!"
            isFirstOrder && stickerCount == 0 && orderCount == 1 -> "Time to collect stickers! Order now to get your first."
            else -> "You have $stickerWord! Order now and earn more."
        }
    }

    /**
     * Fixed order: title, delivering-to, cart badge, notification badge, pending orders. The
     * notification check runs in its own coroutine and is not awaited.
     */
    suspend fun setupHeaders() {
        showTitles()
        showDeliveringTo()
        showCart()
        checkUnreadNotificationForBadge()
        checkPendingOrders()
    }

    /**
     * Attaches the bell badge when any loaded notification has active false, and removes it
     * otherwise.
     */
    private fun checkUnreadNotificationForBadge() {
        scopeProvider.scope.launch {
            if (notificationsService.loadNotifications().any { !it.active }) view?.attachBellBadge() else view?.removeBellBadge()
        }
    }

    /**
     * Hands the form values and this presenter to RecommendRestaurantSender and runs it in the
     * presenter's scope.
     */
    fun recommendRestaurant(
        province: String,
        city: String,
        restoName: String,
        favoriteItem: String
    ) {
        scopeProvider.scope.launch {
            RecommendRestaurantSender(this@FoodDeliveryHomePresenter, province, city, restoName, favoriteItem).run()
        }
    }

    /**
     * Drops the view and unsubscribes under the string key "FoodDeliveryHomePresenter".
     */
    override fun detachView() {
        view = null
        eventBusSubscriber.unsubscribe("FoodDeliveryHomePresenter")
    }

    /**
     * Returns the first minified pending order, or null when the list is empty or
     * TornerelDataNotAvailableException is thrown. Other exceptions propagate to the caller.
     */
    private suspend fun fetchPendingMinifiedOrder(): MinifiedOrderWithStatuses? {
        var pendingOrder: MinifiedOrderWithStatuses?

        try {
            val minifiedOrders = orderService.fetchMinifiedPendingOrders()
            pendingOrder = minifiedOrders.firstOrNull()
        } catch (e: TornerelDataNotAvailableException) {
            pendingOrder = null
        }

        return pendingOrder
    }

    // Returns true when the cart's service area city has a different code from the given city.
    suspend fun hasCartAndHasConflictingServiceArea(city: City): Boolean {
        // An empty cart never conflicts. Otherwise the city of the current service area, whichever
        // of the three kinds it is, has its code compared with contentEquals against the chosen
        // city.
        if (cartService.getCartQuantity() == 0) return false

        val serviceAreaCity = when (val area = serviceAreaService.getServiceArea()) {
            is Area.AddressArea -> area.address.city
            is Area.ProvinceCityArea -> area.city
            is Area.ExcludedProvinceCityArea -> area.city
        }

        return !serviceAreaCity.code.contentEquals(city.code)
    }

    suspend fun hasCartAndHasConflictingServiceArea(address: Address): Boolean {
        // With a non-empty cart, the decision is left to addressService, keyed by the address id.
        if (cartService.getCartQuantity() == 0) return false

        return addressService.isAddressConflictingWithCartOwner(address.id)
    }

    suspend fun getCartOwnerName(): String {
        // Uses the first cart line item's accountId; first() throws on an empty list. Both callers
        // reach this only after a conflict, which needs a non-zero cart quantity.
        val merchant = merchantService.loadById(cartService.getCartLineItems().first().accountId)
        return merchant.accountName
    }

    /**
     * When the stored setting "key_hungrily_settings" is true, a count of two or more shows the
     * merchant banner. The first pending order then fills the bottom details, and the setting is
     * written back as false. An early return when no order is found skips that write.
     */
    suspend fun processPendingOrders(pendingOrderCount: Int) {

        if (settingsService.getBoolean("key_hungrily_settings", false)) {
            if (pendingOrderCount >= 2) view?.showMerchantBanner(pendingOrderCount)
        }

        val pendingOrder = fetchPendingMinifiedOrder() ?: return
        val order = pendingOrder.order
        // Throws NullPointerException when the order has no companyName; the branch line uses
        // defaultLogoUrl, or "" when it is null.
        val merchantName = order.companyName!!
        val branchName = order.defaultLogoUrl ?: ""
        val latestStatus = pendingOrder.statuses.maxByOrNull {
            it.createdAt?.time ?: 0L
        }
        // maxByOrNull returns null only for an empty status list, so isPlaced means there are no
        // statuses yet.
        val isPlaced = latestStatus == null
        val lastUpdate = pendingOrder.statuses.firstOrNull()?.labelName ?: "Order delivered"
        val timestamp = pendingOrder.statuses.firstOrNull()?.createdAt?.let {
            DateFormatter.formatDateTime(it)
        }
        val status = if (isPlaced) "Order placed" else null
        // With no statuses the text is "Order placed". Otherwise it is the first status's
        // labelName, falling back to "Order delivered" when that is null.
        val realStatus = status ?: lastUpdate

        view?.showPendingOrder(
            FoodDeliveryHomeActivity.PendingOrderBottomDetails(
                pendingOrder.order.id,
                merchantName.uppercase(),
                branchName,
                realStatus,
                "AS OF ${timestamp}"
            )
        )
        settingsService.put("key_hungrily_settings", false)
    }

    /**
     * Requires a valid session, a verified profile, and a visible pending-orders overlay setting;
     * any other combination returns false.
     */
    suspend fun isValidToCheckPendingOrders(): Boolean {
        if (!sessionService.isValid()) return false

        if (profileService.isVerified()) {
            return pendingOrdersOverlayService.fetchPendingOrdersOverlaySettings().isVisible
        }
        return false
    }

    suspend fun isAuthenticatedAndVerified(): Boolean {
        if (!sessionService.isValid()) return false
        return profileService.loadProfile().isActive
    }

    /**
     * Guests and active users both go to the address picker, which sends guests on to sign-up.
     * Inactive users get the verification sheet.
     */
    suspend fun onAreaNotServiceableDialogOkClicked() {
        if (!sessionService.isValid()) {
            onDeliveringToAddressClicked()
            return
        }

        val isProfileActive = profileService.loadProfile().isActive

        if (isProfileActive) {
            onDeliveringToAddressClicked()
        } else {
            view?.showVerificationBottomSheet()
        }
    }

    /**
     * A service area change or an ErrorState only sets the flag so order counts are re-queried
     * later; a DismissState closes the view. Any other event is ignored.
     */
    override fun onEvent(event: Event) {
        when (event) {
            is ServiceAreaChangedEvent,
            is ErrorState -> {
                serviceAreaChanged = true
            }

            is DismissState -> {
                view?.close()
            }
        }
    }


    fun onMerchantClick(accountId: Int) {
        view?.onMerchantClicked(accountId)
    }

    fun onSponsoredAdClick(link: String) {
        view?.openLink(link)
    }

    fun onRecommendRestoClicked() {
        // Hands this presenter to the dialog through a RecommendRestoClickHandler.
        view?.showRecommendRestaurantDialog(RecommendRestoClickHandler(this))
    }

    fun onMessageClicked() {
        scopeProvider.scope.launch { FoodDeliveryHomePresenterOnMessageClicked1(this@FoodDeliveryHomePresenter).invoke() }
    }

    fun onStickerBottomSheetButtonClicked() {
        scopeProvider.scope.launch { StickerBottomSheetCheck(this@FoodDeliveryHomePresenter).run() }
    }

    fun onResumed() {
        // Resume work runs in the presenter's scope through ResumedRefresh.
        scopeProvider.scope.launch { ResumedRefresh(this@FoodDeliveryHomePresenter).run() }
    }

    /**
     * Unlike the handlers above, this runs VerificationCompleteRefresh directly on the caller,
     * without launching a coroutine.
     */
    fun onVerificationComplete() = VerificationCompleteRefresh(this).run()

    companion object {
        // Starting value of totalOrders before the first fetch.
        const val DEFAULT_ZERO = 0
    }
}

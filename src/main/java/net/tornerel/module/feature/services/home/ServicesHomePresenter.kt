/*
 * Drives a services home screen by pushing drawer, header, delivery-area, menu and cart-badge
 * content into an attached ServicesHomeView, and by turning user taps into navigation calls on
 * that view. Work runs in coroutines launched on scopeProvider.scope, and most paths branch first
 * on sessionService.isValid() and then on whether the loaded profile isActive. attachView must
 * come first: it stores the view, subscribes to the event bus under the key services_home, and
 * then either reloads everything through onPullToRefresh or just redraws with showHomeContent.
 * Event-bus events mostly flip the needsRefresh, shouldReload and headerDirty flags, which a later
 * attachView reads; detachView unsubscribes and drops the view, after which every view?. call does
 * nothing.
 */
package net.tornerel.module.feature.services.home

import address2.Address
import address4.City
import address4.Province
import app.area.Area
import app.carousel.CarouselPoster
import app.cart.events.ProfileService
import app.errors.ErrorMessages
import app.errors.ScopeHolder
import app.eventbus.Event
import app.eventbus.EventListener
import app.eventbus.EventRegistry
import app.merchant2.MerchantImages
import app.mvp.Presenter
import app.service.AddressService
import app.service.BooleanFlagStore
import app.service.CartService
import app.service.DeviceTokenService
import app.service.InitializationService
import app.service.MerchantService
import app.service.NotificationService
import app.service.OrderService2
import app.service.ProductService
import service.ServiceAreaService
import app.service.StickerService
import app.service.SubscriptionService
import app.service.TokenProvider
import app.services.ServicesHomeState
import app.services.ServicesHomeView
import app.services.ServicesMenu
import app.qualefen.state.CheckoutState
import app.qualefen.state.ClosedState
import app.qualefen.state.DismissState
import app.qualefen.state.EmptyState
import app.qualefen.state.LoadingState
import app.qualefen.state.PlaceholderState
import app.qualefen.state.SuccessState
import app.ui.layout2.AddressState
import app.helper.GreetingProvider
import app.helper.TransactionDetailsMapper
import javax.inject.Inject
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import net.tornerel.androidtoolbox.exception.TornerelException
import net.tornerel.hungrily.feature.shared.engine.AddressExt
import net.tornerel.hungrily.feature.shared.events.ServiceAreaChangedEvent
import net.tornerel.hungrily.feature.shared.home.HomeHeader
import net.tornerel.hungrily.api.models.subscription.SubscriptionKey
import net.tornerel.hungrily.engine.services.HGAddressService
import net.tornerel.hungrily.engine.services.HGProfileService
import net.tornerel.hungrily.engine.services.HGSubscriptionService
import net.tornerel.hungrily.feature.shared.mvp.ToastType

/**
 * Collaborators arrive by injection, and several are cast at their use sites to concrete HG*
 * types. If a different implementation is bound to AddressService, ProfileService or
 * SubscriptionService, those `as` casts throw ClassCastException.
 */
open class ServicesHomePresenter @Inject constructor(
    val scopeProvider: ScopeHolder,
    val sessionService: BooleanFlagStore,
    private val addressService: AddressService,
    private val profileService: ProfileService,
    private val quotesService: TokenProvider,
    private val stickerService: StickerService,
    val cartService: CartService,
    private val greetingsHelper: GreetingProvider,
    val productService: ProductService,
    val serviceAreaService: ServiceAreaService,
    private val subscriptionService: SubscriptionService,
    val notificationService: NotificationService,
    val merchantService: MerchantService,
    private val initializationService: InitializationService,
    val deviceTokenService: DeviceTokenService,
    val eventBusSubscriber: EventRegistry,
    private val notificationHelper: TransactionDetailsMapper,
    private val orderService: OrderService2,
) : Presenter, EventListener {


    /**
     * Nullable so that calls made after detachView, including those from still-running coroutines
     * and view callbacks, simply do nothing.
     */
    var view: ServicesHomeView? = null
    /**
     * Set by EmptyState, LoadingState, ClosedState and DismissState events. attachView clears it
     * after starting a reload, and initialize also clears it.
     */
    var needsRefresh = false
    /**
     * Set to true by address, placeholder, service-area and checkout idle or cancel events, and
     * set back to false by the reset and close events.
     */
    var headerDirty = false
    /**
     * Holds the result of checkIfHasPendingOrder. showHeader refreshes it just before
     * getHomeHeader reads it for the notification notice; signed-out users keep the default false.
     */
    private var hasPendingOrder = false

    /**
     * Starts true, so the first attachView performs a full refresh. EmptyState and LoadingState
     * events set it again.
     */
    private var shouldReload = true

    /**
     * Opens the location chooser. Signed-out users pick a city, signed-in active users get a
     * bottom sheet of saved addresses, and signed-in inactive users only get closeDrawer.
     */
    fun onDeliveringToAddressClicked() {
        scopeProvider.scope.launch {
            // Without a session the user picks a city and province instead of a saved address
            if (!sessionService.isValid()) {
                // The picker callback runs outside this coroutine, so it launches its own
                // coroutine to apply the chosen city and province.
                view?.navigateToSelectLocation { city, province ->
                    scopeProvider.scope.launch {
                        handleCitySelectedFromSelectLocation(province, city)
                    }
                }
                return@launch
            }

            val profile = (profileService as HGProfileService).loadProfile()
            // An inactive profile stops the flow before any addresses are loaded.
            if (!profile.isActive) {
                closeDrawer()
                return@launch
            }

            // A TornerelException while loading counts as having no saved addresses, so the bottom
            // sheet still opens, with an empty list.
            val addresses: List<Address> = try {
                (addressService as HGAddressService).loadAddresses()
            } catch (e: TornerelException) {
                arrayListOf()
            }
            // Preselects the default address and falls back to index 0. For example, [A,
            // B(default), C] gives 1, a list with no default gives 0, and an empty list also gives
            // 0.
            val currentIndex = addresses.indexOfFirst { it.isDefault }.let { if (it == -1) 0 else it }

            view?.showAddressBottomSheet(
                addresses = addresses,
                defaultIndex = currentIndex,
                onSelectedLocation = { address ->
                    scopeProvider.scope.launch {
                        handleAddressItemClickedFromBottomSheet(address)
                    }
                },
                onAddAddressClicked = {
                    view?.navigateToAddAddress {
                        navigateToAddAddress(it)
                    }
                }
            )
        }
    }

    /**
     * After the carousel is dismissed, the unread badge is recomputed.
     * checkUnreadNotificationForBadge launches its own coroutine, so this outer launch only wraps
     * the call.
     */
    fun onDismissCarousel() {
        scopeProvider.scope.launch {
            checkUnreadNotificationForBadge()
        }
    }

    /**
     * Signed-in users get no action here; only signed-out users are sent to login or sign-up.
     */
    fun onMessageClicked() {
        scopeProvider.scope.launch {
            if (!sessionService.isValid()) {
                navigateToSignUp()
            }
        }
    }

    /**
     * The cart badge is drawn once the toolbar menu exists.
     */
    fun onOptionsMenuCreated() {
        scopeProvider.scope.launch {
            showCart()
        }
    }

    /**
     * Checks whether the tapped service is enabled for the account, then either navigates to it or
     * shows a coming-soon message.
     */
    fun onServiceMenuClicked(menu: ServicesMenu) {
        scopeProvider.scope.launch {
            try {
                // A progress message appears first. Both the success path and the
                // TornerelException path call hideLoading afterwards.
                view?.showMessage(null, "Loading ${menu.title}...")
                // Built before the lookup so it is ready for the disabled case. For example, a
                // menu titled Catering yields "Catering will soon be available."
                val message = "${menu.title} will soon be available."

                // Food delivery needs no subscription. Any other menu type throws
                // IllegalStateException, which the TornerelException catch below does not handle.
                val isEnabled = when (menu) {
                    is ServicesMenu.TableReservationMenu -> {
                        (subscriptionService as HGSubscriptionService).isEnabled(SubscriptionKey.TABLE)
                    }
                    is ServicesMenu.NorraRioMenu -> {
                        (subscriptionService as HGSubscriptionService).isEnabled(SubscriptionKey.VENUE)
                    }
                    is ServicesMenu.CateringServiceMenu -> {
                        (subscriptionService as HGSubscriptionService).isEnabled(SubscriptionKey.CATERING)
                    }
                    is ServicesMenu.FoodDeliveryMenu -> true
                    else -> throw IllegalStateException()

                }

                // Progress is hidden before branching, so it is gone whichever screen or message
                // comes next.
                view?.hideLoading()

                if (!isEnabled) {
                    view?.showComingSoonService(message)
                } else {
                    // Only the four menu types that passed the lookup above can reach here.
                    when (menu) {
                        is ServicesMenu.FoodDeliveryMenu -> {
                            view?.navigateToFoodDelivery()
                        }
                        is ServicesMenu.TableReservationMenu -> {
                            view?.navigateToTableReservation()
                        }
                        is ServicesMenu.NorraRioMenu -> {
                            view?.navigateToNorraRio()
                        }
                        is ServicesMenu.CateringServiceMenu -> {
                            view?.navigateToCateringService()
                        }
                        else -> Unit
                    }
                }

            } catch (e: TornerelException) {
                // Subscription lookup failures appear as an error toast whose text comes from
                // ErrorMessages.
                view?.hideLoading()
                view?.showToast(
                    type = ToastType.ERROR,
                    message = with(ErrorMessages) { e.toErrorMessage() }
                )
            }
        }
    }

    /**
     * The drawer's sign-up entry always opens login or sign-up, even when a session is already
     * valid.
     */
    fun onSignUpLoginFromDrawerClicked() {
        scopeProvider.scope.launch {
            navigateToSignUp()
        }
    }

    private fun navigateToAddAddress(from: Any) {
    }

    /**
     * The event listener is registered synchronously, before any loading work is launched.
     */
    fun attachView(view: ServicesHomeView) {
        this.view = view
        attachEventListener()
        scopeProvider.scope.launch {
            try {
                if (sessionService.isValid()) {
                    // Goes through the ProfileService interface here, without the HGProfileService
                    // cast used in onDeliveringToAddressClicked.
                    val isActive = profileService.loadProfile().isActive
                    if (isActive) {
                        subscribeToNotification()
                    }
                }
                // Either flag forces the full onPullToRefresh path: initialization, content and
                // posters. Otherwise only showHomeContent redraws. needsRefresh is cleared as soon
                // as onPullToRefresh has launched its coroutine, not when that coroutine finishes.
                if (shouldReload || needsRefresh) {
                    onPullToRefresh()
                    needsRefresh = false
                } else {
                    showHomeContent()
                }
            } catch (e: TornerelException) {
                hideLoading()
                // Uses the captured parameter view, not the nullable property, so the toast still
                // targets the view that was passed in even if detachView ran meanwhile.
                view.showToast(ToastType.ERROR, ErrorMessages.toErrorMessage(e))
            }
        }
    }

    private suspend fun subscribeToNotification() {
        // The city topic is subscribed by FirebaseTopicSubscription (tools/hooks) when this screen is created.
    }

    /**
     * The fixed key services_home must match the key detachView passes to unsubscribe.
     */
    fun attachEventListener() {
        eventBusSubscriber.subscribe("services_home", this)
    }

    /**
     * showServiceMenusWithFooter suspends for one second, so the cart badge is drawn after that
     * delay. A TornerelException from any step skips the remaining steps and propagates to the
     * caller's catch.
     */
    suspend fun showHomeContent() {
        showDrawer()
        showHeader()
        showDeliveringTo()
        showServiceMenusWithFooter()
        showCart()
    }

    /**
     * Signed-out users get a greeting with no name plus a sign-up message. Signed-in users first
     * refresh hasPendingOrder, because getHomeHeader depends on it.
     */
    suspend fun showHeader() {
        if (!sessionService.isValid()) {
            val greeting: String = greetingsHelper.buildGreeting(null)
            val message = HomeHeader.Message.SignUpMessage()
            val notice = HomeHeader.Notice.NOTHING
            val header = HomeHeader(greeting, message, notice)
            view?.bindHeader(header)
        } else {
            hasPendingOrder = checkIfHasPendingOrder()
            displayAuthenticatedHeader()
        }
    }

    suspend fun showServiceMenusWithFooter() {
        // The menu list is fixed and contains exactly the four types that onServiceMenuClicked
        // resolves.
        val items: List<ServicesMenu> = listOf(
            ServicesMenu.FoodDeliveryMenu(),
            ServicesMenu.TableReservationMenu(),
            ServicesMenu.NorraRioMenu(),
            ServicesMenu.CateringServiceMenu(),
        )
        view?.showServiceMenus(items)
        // The offline banner stays visible for one second after the menus render, then it is
        // hidden.
        delay(1000)
        view?.hideOfflineBanner()

    }

    /**
     * Shows the current service area. Province/city areas show the city name, and saved-address
     * areas show the address name plus the full address. Excluded cities get a scroll reset for
     * active signed-in users and the city name for everyone else.
     */
    suspend fun showDeliveringTo() {
        when (val area = serviceAreaService.getServiceArea()) {
            is Area.ProvinceCityArea -> {
                val cityArea: City = area.city
                val cityAddress: AddressState.AddressText = AddressState.AddressText(cityArea.name)
                view?.showCheckout(cityAddress)
            }

            is Area.AddressArea -> {
                val address = area.address
                // An address with a null name is labelled "Default".
                val parts = AddressState.AddressParts(
                    primary = address.name ?: "Default",
                    secondary = with(AddressExt) { address.completeAddress() },
                )
                view?.showCheckout(parts)
            }

            is Area.ExcludedProvinceCityArea -> {
                if (isAuthenticatedAndVerified()) {
                    view?.resetScroll()
                } else {
                    val cityArea: City = area.city
                    val cityAddress: AddressState.AddressText =
                        AddressState.AddressText(cityArea.name)
                    view?.showCheckout(cityAddress)
                }
            }
        }
    }

    suspend fun showDrawer() {
        if (!sessionService.isValid()) {
            val state = ServicesHomeState.Empty
            view?.showDrawerState(state)
        } else {
            displayAuthenticatedDrawer()
        }
    }

    /**
     * Loads the profile and the sticker count, then builds the Profile drawer state. Nothing is
     * built if the view has already detached. loadStickers loads the profile a second time.
     */
    suspend fun displayAuthenticatedDrawer() {
        val profile = profileService.loadProfile()
        view?.let { activeView ->
            val picture = profile.profilePicture
            val name = profile.fullName
            val mobile = profile.formattedMobile
            val stickerCount = loadStickers()
            val model = ServicesHomeState.Profile(picture, name, mobile, stickerCount)
            activeView.showDrawerState(model)
        }
    }

    /**
     * Inactive profiles report 0 stickers without calling the sticker service.
     */
    suspend fun loadStickers(): Int {
        val profile = profileService.loadProfile()
        if (!profile.isActive) return 0
        return stickerService.loadStickerCount()
    }

    private suspend fun displayAuthenticatedHeader() {
        view?.bindHeader(getHomeHeader())
        view?.showEmptyState()
    }

    /**
     * Runs the initialization service, then clears needsRefresh. Being private, it is called only
     * from performRequiredRefresh.
     */
    private suspend fun initialize() {
        initializationService.initialize()
        needsRefresh = false
    }

    /**
     * The cart quantity is read outside runCatching, so a failure there propagates. Any exception
     * thrown while updating the badge is swallowed.
     */
    suspend fun showCart() {
        val cart = cartService.getCartQuantity()
        runCatching {
            view?.updateCartBadge(cart)
        }
    }

    /**
     * Returns false without a session; otherwise returns whether the profile isActive.
     */
    suspend fun isAuthenticatedAndVerified(): Boolean {
        if (!sessionService.isValid()) return false
        val profile = profileService.loadProfile()
        return profile.isActive
    }

    /**
     * Picks one notice in priority order: verify mobile number, then update birthday, then the
     * notification prompt. Example: an active user with a birthday, app notifications on, system
     * channels off and a pending order gets TURN_ON_NOTIFICATION; the same user with no pending
     * order gets NOTHING.
     */
    private suspend fun getHomeHeader(): HomeHeader {
        val profile = profileService.loadProfile()
        val notice = when {
            !profile.isActive -> HomeHeader.Notice.VERIFY_MOBILE_NUMBER
            profile.birthday == null -> HomeHeader.Notice.UPDATE_BIRTHDAY
            else -> {
                notificationHelper.getNotificationState().let {
                    val notificationEnabled = it.areNotificationEnabled
                    val systemEnabled = notificationHelper.areChannelsEnabled()
                    // The infix `or` binds tighter than &&, so this evaluates as
                    // (!notificationEnabled or !systemEnabled) && hasPendingOrder.
                    if (!notificationEnabled or !systemEnabled && hasPendingOrder) HomeHeader.Notice.TURN_ON_NOTIFICATION else HomeHeader.Notice.NOTHING
                }
            }
        }
        val greeting = greetingsHelper.buildGreeting(profile.firstName)
        // The header message is the current quote from quotesService, wrapped as a TextMessage.
        val message = quotesService.getCurrentQuote()
        return HomeHeader(
            greetings = greeting,
            message = HomeHeader.Message.TextMessage(message),
            notice = notice,
        )
    }

    /**
     * When the login screen reports success, an active profile triggers a full refresh. No session
     * or an inactive profile reopens the same login flow, which repeats until the user is active
     * or cancels. Cancelling does nothing.
     */
    private fun navigateToSignUp() {
        view?.navigateToLoginSignUp(
            isAuthenticated = {
                scopeProvider.scope.launch {
                    if (sessionService.isValid()) {
                        val mobile = profileService.loadProfile().isActive
                        if (mobile) {
                            performRequiredRefresh()
                        } else {
                            navigateToSignUp()
                        }
                    } else {
                        navigateToSignUp()
                    }
                }

            }, isCanceled = {

            }
        )
    }

    /**
     * Runs the full refresh after login: shows a dialog, initializes, redraws content and posters,
     * hides loading and shows a welcome toast. A TornerelException at any step hides loading and
     * shows an error toast instead.
     */
    fun performRequiredRefresh() {
        scopeProvider.scope.launch {
            try {
                view?.showDialog()
                initialize()
                subscribeToNotification()
                showHomeContent()
                // showLaunchPosters launches its own coroutine, so its failures never reach this
                // catch.
                showLaunchPosters()
                hideLoading()
                view?.showToast(ToastType.SUCCESS, "Welcome to Example Delivery!")

            } catch (e: TornerelException) {
                hideLoading()
                view?.showToast(ToastType.ERROR, ErrorMessages.toErrorMessage(e))
            }

        }
    }

    /**
     * Works like performRequiredRefresh, except that initialization runs only with a valid
     * session. The "Update complete" toast appears only when isNeedCallBack is true.
     */
    open fun onPullToRefresh(isNeedCallBack: Boolean = false) {
        scopeProvider.scope.launch {
            try {
                view?.showDialog()
                if (sessionService.isValid()) {
                    initializationService.initialize()
                }
                showHomeContent()
                showLaunchPosters()
                hideLoading()
                if (isNeedCallBack) {
                    view?.showToast(ToastType.SUCCESS, "Update complete")
                }
            } catch (e: TornerelException) {
                hideLoading()
                view?.showToast(ToastType.ERROR, ErrorMessages.toErrorMessage(e))

            }
        }
    }

    /**
     * Maps drawer items according to state. Signed-out users can open only NEED_HELP; every other
     * item leads to sign-up. Inactive users get PROFILE and NEED_HELP, and other items close the
     * drawer. Active users also get ADDRESSES and TRANSACTIONS, and any remaining items do
     * nothing.
     */
    open fun onDrawerMenuItemClicked(menu: ServicesDrawerMenu) {
        scopeProvider.scope.launch {
            if (!sessionService.isValid()) {
                when (menu) {
                    ServicesDrawerMenu.NEED_HELP -> {
                        view?.dismissProgress()
                    }

                    else -> {
                        navigateToSignUp()
                    }
                }
            } else {
                val profile = profileService.loadProfile()
                if (!profile.isActive) {
                    when (menu) {
                        ServicesDrawerMenu.PROFILE -> view?.refreshList()
                        ServicesDrawerMenu.NEED_HELP -> view?.dismissProgress()
                        else -> closeDrawer()
                    }
                } else {
                    when (menu) {
                        ServicesDrawerMenu.PROFILE -> view?.refreshList()
                        ServicesDrawerMenu.ADDRESSES -> view?.showRetry()
                        ServicesDrawerMenu.TRANSACTIONS -> view?.navigateBack()
                        ServicesDrawerMenu.NEED_HELP -> view?.dismissProgress()
                        else -> {

                        }
                    }
                }

            }
        }
    }

    /**
     * True when the order service reports at least one pending order.
     */
    private suspend fun checkIfHasPendingOrder(): Boolean {
        return orderService.fetchPendingOrderCount() > 0
    }

    /**
     * Launches its own coroutine, so non-suspending code such as showLaunchPosters and
     * onDismissCarousel can call it.
     */
    fun checkUnreadNotificationForBadge() {
        scopeProvider.scope.launch {
            // A notification that is not active (not opened yet) counts as unread.
            val hasUnread = notificationService.loadNotifications().any { item -> !item.active }
            view?.updateNotificationBadge(hasUnread)
        }
    }

    /**
     * Applies a city chosen in the location picker. The service-area session is set only when the
     * conflict check returns false, that is, when the cart is empty or the current area's city
     * code differs from the chosen one. Afterwards the drawer closes, categories open and the home
     * content is rebuilt.
     */
    private fun handleCitySelectedFromSelectLocation(
        province: Province,
        city: City,
        shouldReload: Boolean = false
    ) {
        scopeProvider.scope.launch {
            try {
                if (!hasCartAndHasConflictingServiceArea(city)) {
                    serviceAreaService.ensureSession(province, city)
                }
                val cityArea: City? = city
                if (cityArea != null) {
                    closeDrawer()
                    view?.navigateToCategories(cityArea, shouldReload)
                    showHomeContent()
                    return@launch
                }
                view?.navigateToSelectCity(province)
            } catch (ignored: TornerelException) {
                view?.navigateToSelectCity(province)
            }
        }
    }

    /**
     * Applies an address picked in the bottom sheet. When the cart conflicts with the address, an
     * error dialog's Try Again changes the default address and continues as a city selection. A
     * conflicting address without a city opens city selection for its province instead.
     */
    private fun handleAddressItemClickedFromBottomSheet(
        address: Address,
        shouldReload: Boolean = false
    ) {
        scopeProvider.scope.launch {
            try {
                if (hasCartAndHasConflictingServiceArea(address)) {
                    val activeCity: City? = address.city
                    if (activeCity != null) {
                        showChangeServiceAreaDialogError {
                            launch {
                                val changedAddress =
                                    runCatching { serviceAreaService.changeDefaultAddress(address) }.isSuccess
                                if (changedAddress) {
                                    handleCitySelectedFromSelectLocation(
                                        address.province,
                                        activeCity,
                                        shouldReload
                                    )
                                } else {
                                    view?.onFailedToAddAddress()
                                }
                            }
                        }

                    } else {
                        // runCatching on the view catches a failure from navigation and reports it
                        // as a failed address add. If the view is null, neither call runs.
                        view?.runCatching {
                            navigateToSelectCity(address.province)
                        }?.onFailure {
                            view?.onFailedToAddAddress()
                        }
                    }

                } else {
                    // Child coroutine: a TornerelException thrown inside it is not caught by the
                    // surrounding try, which only covers starting the launch.
                    launch {
                        val changedAddress =
                            runCatching { serviceAreaService.changeDefaultAddress(address) }.isSuccess
                        if (changedAddress) {
                            val activeCity: City? = address.city
                            if (activeCity != null) {
                                handleCitySelectedFromSelectLocation(
                                    address.province,
                                    activeCity,
                                    shouldReload
                                )
                            } else {
                                // When the address has no city, the drawer closes and a
                                // verification sheet plus the login flow open. A successful login
                                // asks the view to confirm adding a new address.
                                closeDrawer()
                                view?.showVerificationBottomSheet()
                                view?.navigateToLoginSignUp(
                                    isAuthenticated = {
                                        view?.confirmAddNewAddress()
                                    }, isCanceled = {

                                    }
                                )
                            }
                        } else {
                            view?.onFailedToAddAddress()
                        }
                    }
                }
            } catch (ignored: TornerelException) {
                // Covers TornerelExceptions from the conflict check and sends the user to city
                // selection for the address's province.
                view?.navigateToSelectCity(address.province)
            }
        }
    }

    /**
     * Inserts storeName through format, so "Cafe A" gives "Sorry, Cafe A can’t deliver to selected
     * address…". Only Proceed runs onProceed; Cancel does nothing.
     */
    private fun showChangeServiceAreaDialogConfirmation(
        storeName: String,
        onProceed: () -> Unit
    ) {
        view?.showConfirmDialog(
            title = "Change Service Area?",
            message = "Sorry, %s can\u2019t deliver to selected address for now. If you still want to proceed, your cart will be cleared and changes on checkout will be discarded.".format(storeName),
            positiveTitle = "Proceed",
            onPositiveClicked = { onProceed() },
            negativeTitle = "Cancel",
            onNegativeClicked = { },
        )
    }

    /**
     * Only Try Again runs onProceed; Cancel closes the dialog with no action.
     */
    fun showChangeServiceAreaDialogError(
        onProceed: () -> Unit
    ) {
        view?.showConfirmDialog(
            title = "Sorry",
            message = "We’re having some trouble changing your delivery address. Please try again.",
            positiveTitle = "Try Again",
            onPositiveClicked = { onProceed() },
            negativeTitle = "Cancel",
            onNegativeClicked = { },
        )
    }

    /**
     * Looks up the merchant by the accountId of the first cart line item. An empty result makes
     * first() throw NoSuchElementException.
     */
    private suspend fun getCartOwnerName(): String {
        val cartLineItems = cartService.getCartLineItems().first()
        val restaurant =
            merchantService.loadById(cartLineItems.accountId)
        val displayName = MerchantImages.getDisplayName(restaurant)
        return displayName
    }

    /**
     * Returns false for an empty cart. Otherwise it takes the city code from whichever Area
     * variant is current, compares it with the given city's code, and returns true when they
     * match.
     */
    private suspend fun hasCartAndHasConflictingServiceArea(
        city: City,
    ): Boolean {
        if (cartService.getCartQuantity() == 0) return false
        return serviceAreaService.getServiceArea().let { currentServiceArea ->
            val cityCode = when (currentServiceArea) {
                is Area.AddressArea -> currentServiceArea.address.city.code
                is Area.ProvinceCityArea -> currentServiceArea.city.code
                is Area.ExcludedProvinceCityArea -> currentServiceArea.city.code
            }
            cityCode.contentEquals(city.code)
        }
    }

    /**
     * An empty cart means no conflict. Otherwise the address service decides, based on the address
     * id.
     */
    private suspend fun hasCartAndHasConflictingServiceArea(address: Address): Boolean {
        if (cartService.getCartQuantity() == 0) return false
        return addressService.isAddressConflictingWithCartOwner(address.id)

    }

    /**
     * Only active signed-in users see posters: unshown notifications become CarouselPoster items,
     * and the unread badge is refreshed afterwards.
     */
    fun showLaunchPosters() {
        scopeProvider.scope.launch {
            val hasSessionAndIsActive = sessionService.isValid()
            if (!hasSessionAndIsActive) {
                return@launch
            }
            val profile = profileService.loadProfile()
            if (!profile.isActive) {
                return@launch
            } else {
                try {
                    // Failures are swallowed; the posters are simply not shown.
                    val notifications = notificationService.loadUnShownNotifications()
                    view?.showFlexibleItems(notifications.map { CarouselPoster(it) })
                    checkUnreadNotificationForBadge()
                } catch (ignored: Exception) {

                }
            }
        }
    }

    /**
     * Several flows use this to close the drawer; it forwards to the view's showRefreshing.
     */
    fun closeDrawer() {
        view?.showRefreshing()
    }

    /**
     * Forwards to the view's hideOfflineBanner. Every refresh path calls it on both success and
     * failure.
     */
    fun hideLoading() {
        view?.hideOfflineBanner()
    }

    /**
     * Unsubscribes with the same key used in attachEventListener and drops the view, so later
     * callbacks find null.
     */
    override fun detachView() {
        eventBusSubscriber.unsubscribe("services_home")
        view = null
    }

    /**
     * Most events only set flags for later; SuccessState redraws the drawer immediately. Example:
     * a LoadingState sets shouldReload and needsRefresh, so the next attachView runs
     * onPullToRefresh.
     */
    override fun onEvent(event: Event) {
        when (event) {
            is CheckoutState.AddressSelected -> {
                headerDirty = true
            }

            is PlaceholderState, is ServiceAreaChangedEvent, is CheckoutState.Idle, is CheckoutState.Cancelled -> {
                headerDirty = true
            }

            is EmptyState, is LoadingState -> {
                // Reset events request a full reload and clear headerDirty.
                shouldReload = true
                needsRefresh = true
                headerDirty = false
            }

            is ClosedState, is DismissState -> {
                // Closing or dismissing requests a refresh without touching shouldReload.
                needsRefresh = true
                headerDirty = false
            }

            is SuccessState -> {
                // onEvent is not suspending, so the drawer redraw is launched. It loads the
                // profile without checking the session first.
                scopeProvider.scope.launch {
                    displayAuthenticatedDrawer()
                }
            }

            else -> Unit
        }
    }

    private companion object
}

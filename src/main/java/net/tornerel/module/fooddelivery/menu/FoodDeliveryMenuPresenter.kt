/*
 * Drives a merchant's delivery menu screen. It loads the merchant, categories, favorites and the
 * first product page concurrently, turns them into tabs and item lists on a MenuView, and labels
 * the merchant's ordering status. Later calls page products per tab, react to event-bus events and
 * summarise the cart. The merchant loaded by setupFoodDeliveryMenu is read by the status and
 * dialog code, isMenuReady blocks tab switching and cart summaries until the first load succeeds,
 * and pendingOperations counts favorites as product events arrive. accountId must be set before
 * setup, and registerEventBus must be called for events to arrive.
 */
package net.tornerel.module.fooddelivery.menu

import app.catalog2.Product
import app.category2.Category
import util.date.DateFormatter
import app.errors.ErrorMessages
import app.errors.ScopeHolder
import app.eventbus.Event
import app.eventbus.EventListener
import app.eventbus.EventRegistry
import kotlinx.coroutines.Job
import kotlinx.coroutines.async
import kotlinx.coroutines.supervisorScope
import kotlinx.coroutines.launch
import menu.ItemComparator
import menu.MenuOption
import menu.MenuTab
import menu.MenuView
import app.mvp.Presenter
import net.tornerel.androidtoolbox.exception.TornerelDataNotAvailableException
import net.tornerel.androidtoolbox.exception.TornerelException
import net.tornerel.hungrily.api.models.merchant.Merchant
import net.tornerel.hungrily.feature.shared.events.ServiceAreaChangedEvent
import net.tornerel.hungrily.feature.shared.mvp.ToastType
import app.product.ProductItem
import app.cart.events.ProfileService
import app.service.BooleanFlagStore
import app.service.CartService
import service.CategoryService
import service.FavoriteService
import app.service.MerchantService
import app.service.ProductService
import app.qualefen.state.DismissState
import app.qualefen.state.EmptyState
import app.qualefen.state.LoadingState
import app.qualefen.state.PlaceholderState
import app.qualefen.state.ProductState
import app.qualefen.state.RefreshState
import app.qualefen.state.RetryState
import app.merchant2.AvailabilityState
import app.merchant2.MerchantImages
import java.math.BigDecimal
import java.math.RoundingMode
import java.util.UUID
import android.view.View
import javax.inject.Inject

/**
 * Implements both Presenter and EventListener, so one instance receives view calls and event-bus
 * events through onEvent; all its coroutines run on scopeProvider's scope.
 */
class FoodDeliveryMenuPresenter @Inject constructor(
    private val cartService: CartService,
    private val sessionService: BooleanFlagStore,
    private val productService: ProductService,
    private val merchantService: MerchantService,
    private val profileService: ProfileService,
    private val categoryService: CategoryService,
    private val favoriteService: FavoriteService,
    private val scopeProvider: ScopeHolder,
    private val eventBusSubscriber: EventRegistry
) : Presenter, EventListener {
    
    /**
     * The random UUID makes the subscription key unique per presenter instance, so subscribe and
     * unsubscribe only touch this instance's registration.
     */
    private val menuTag = "food_delivery_menu_${UUID.randomUUID()}"
    
    /**
     * Kept so that a new tab selection can cancel the previous tab load and any page load still
     * running, keeping stale results off the new tab.
     */
    private var categoryJob: Job? = null
    private var loadMoreJob: Job? = null
    
    /**
     * Set true by LoadingState or EmptyState events and cleared after a RefreshState event
     * triggers a reload.
     */
    var isLoading = false
    private var hasError = false
    /**
     * Becomes true only at the end of a successful setupFoodDeliveryMenu; until then
     * onCategoryClicked and showCart return early.
     */
    private var isMenuReady = false
    
    var view: MenuView? = null
    
    /**
     * Assigned inside setupFoodDeliveryMenu. showMerchantInfo reads it unguarded, so calling it
     * earlier throws, while updateOperatingStatus checks isInitialized first.
     */
    private lateinit var merchant: Merchant
    /**
     * Identifies the merchant for every fetch and filters product events; it stays -1 until the
     * caller sets it.
     */
    var accountId: Int = -1
    var fromCart = false
    
    /**
     * Written by onCategoryClicked even before the menu is ready. Product events read it, so
     * reaching those branches before any tab click throws UninitializedPropertyAccessException.
     */
    private lateinit var currentCategory: MenuTab
    /**
     * Reset to the favorites count on each setup, then moved up one per ProductSelected event and
     * down one for other product events.
     */
    private var pendingOperations: Int = 0
    
    override fun onEvent(event: Event) {
        when (event) {
            is ServiceAreaChangedEvent, is DismissState -> {
                view?.refreshMenu()
            }
            is ProductState -> {
                // The !! throws if a ProductState arrives without a product.
                val productItem = ProductItem(cartService, event.product!!)
                // Only events for products whose accountId matches the loaded accountId are counted.
                if (productItem.product.accountId == accountId) {
                    val isAddition = event is ProductState.ProductSelected
                    // True only when this selection moves the count from 0 to 1. Example: starting
                    // from zero favorites, a selection gives 1 and shows a tab bar with just
                    // NoneTab; a second gives 2 and, on NoneTab, opens the item detail; a removal
                    // back to 1 calls addToCart there; reaching 0 shows the empty state.
                    val showCategoryTabs = if (isAddition) {
                        pendingOperations++
                        pendingOperations == 1
                    } else {
                        pendingOperations--
                        false
                    }
                    
                    if (pendingOperations == 0) {
                        view?.showEmptyState()
                    } else if (showCategoryTabs) {
                        view?.showTabs(listOf(MenuTab.NoneTab), currentCategory)
                    } else if (currentCategory is MenuTab.NoneTab) {
                        if (isAddition) {
                            view?.showItemDetail(productItem)
                        } else {
                            view?.addToCart(productItem)
                        }
                    }
                }
            }
            is LoadingState, is EmptyState -> isLoading = true
            is RefreshState -> {
                // setupFoodDeliveryMenu only launches a coroutine, so isLoading is cleared as soon
                // as the reload starts, not when it ends.
                setupFoodDeliveryMenu()
                isLoading = false
            }
            is PlaceholderState -> view?.showCart()
            is RetryState -> updateOperatingStatus()
        }
    }
    
    /**
     * The view is dropped and the subscription removed, so after reattaching, registerEventBus
     * must be called again.
     */
    override fun detachView() {
        this.view = null
        eventBusSubscriber.unsubscribe(menuTag)
    }

    /**
     * Subscribes under menuTag; unregisterEventBus and detachView remove that same key.
     */
    fun registerEventBus() = eventBusSubscriber.subscribe(menuTag, this)

    fun unregisterEventBus() = eventBusSubscriber.unsubscribe(menuTag)

    /**
     * Opens the product's add-to-cart screen with its thumbnail.
     */
    fun onProductClicked(productId: Int, imageView: View, thumbnail: String) {
        view?.showTabTitle(productId, thumbnail)
    }
    
    /**
     * Produces the tab bar order: NoneTab first only when there are favorites, then AllTab, then
     * one CategoryTab per category in ItemComparator order. Example: two favorites and categories
     * B and A give NoneTab, AllTab, then the two category tabs as the comparator ranks them.
     */
    private fun buildMenuItems(menuState: FoodDeliveryMenuState): List<MenuTab> {
        val tabs = mutableListOf<MenuTab>()
        
        if (menuState.favorites.isNotEmpty()) {
            tabs.add(MenuTab.NoneTab)
        }
        
        tabs.add(MenuTab.AllTab)
        menuState.categories.sortedWith(ItemComparator()).forEach { category ->
            tabs.add(MenuTab.CategoryTab(category.id, category.name))
        }
        
        if (menuState.favorites.isNotEmpty()) {
        }
        
        return tabs
    }
    
    /**
     * Maps each MenuTab kind to its source, all with page size LIMIT: a category's products, the
     * account's favorites (startPosition passed as offset), or every product.
     */
    private suspend fun fetchProductsPage(tab: MenuTab, startPosition: Long): List<Product> {
        return when (tab) {
            is MenuTab.CategoryTab -> productService.fetchProductsByCategory(
                accountId = accountId,
                categoryId = tab.position,
                limit = LIMIT,
                startPosition = startPosition
            )
            MenuTab.NoneTab -> favoriteService.fetch(
                accountId = accountId,
                limit = LIMIT,
                offset = startPosition
            )
            MenuTab.AllTab -> productService.fetchProducts(
                accountId = accountId,
                limit = LIMIT,
                startPosition = startPosition
            )
        }
    }
    
    /**
     * Retrying launches a fresh coroutine from the dialog callback. Exceptions other than
     * TornerelException are rethrown.
     */
    private suspend fun showDeliveryOperationDialog() {
        try {
            // Converting the loaded merchant can throw. A TornerelException turns into the retry
            // dialog below, and the detail dialog itself gets an empty callback.
            val details = MerchantOperationDetails.toRestoOperationDetails(merchant)
            view?.showOperationDetails(details) {}
        } catch (e: Exception) {
            when (e) {
                is TornerelException -> view?.showConfirmDialog(
                    message = ErrorMessages.toErrorMessage(e),
                    onPositiveClicked = { scopeProvider.scope.launch { showDeliveryOperationDialog() } },
                    onNegativeClicked = { view?.refreshMenu() }
                )
                else -> throw e
            }
        }
    }
    
    /**
     * Fills the header from the merchant and then refreshes the status label, so it must run after
     * merchant is assigned. Missing opening or closing times are shown as empty strings.
     */
    private fun updateMerchantHeader(merchant: Merchant) {
        view?.run {
            showErrorMessage(merchant.openingTime?.largeUrl ?: "")
            showMessage(merchant.closingTime?.largeUrl ?: "")
            showMerchantName(MerchantImages.getDisplayName(merchant))
            
            val status = "${merchant.storeStatus}"
            // Example: status Open with landmark Plaza gives "Open ∙ Plaza"; a null or blank
            // landmark leaves just "Open".
            val title = merchant.landmark?.takeIf { !it.isNullOrBlank() }?.let { landmark -> "$status ∙ $landmark" }
                ?: status
            
            showTitle(title)
        }
        updateOperatingStatus()
    }
    
    fun showCart() {
        // Cart figures are only shown once the menu has loaded; setupFoodDeliveryMenu calls this
        // right after setting the flag.
        if (!isMenuReady) return
        scopeProvider.scope.launch {
            val cart = cartService.getCartLineItems()
            val total = cart.sumOf { it.lineTotal }
            // Going through the decimal string and rounding to 5 places HALF_EVEN trims floating
            // noise; for example, a sum printing as 0.30000000000000004 becomes 0.3.
            val totalParsed = BigDecimal(total.toString())
                .setScale(5, RoundingMode.HALF_EVEN)
                .toDouble()

            // If summing fails with a TornerelException, the quantity counts as 0, which navigates
            // back.
            val quantity = try {
                cart.map { it.quantity }.sum()
            } catch (ex: TornerelException) { 0 }

            view?.showCartCount(quantity)
            // An empty cart leaves the screen instead of showing a total.
            if (quantity == 0) {
                view?.navigateBack()
            } else {
                view?.showTotal(totalParsed)
            }
        }
    }
    
    fun updateOperatingStatus() { 
        // Returns silently until the merchant has loaded and a view is attached, so header
        // refreshes and RetryState events before that do nothing.
        if (!::merchant.isInitialized || view == null) return
        val state: MenuOption = when (merchant.currentState) {
            AvailabilityState.Available -> MenuOption.LabelOption("CLOSED - Sorry, we're closed for delivery")
            AvailabilityState.Paused -> {
                val currentPeriod = merchant.currentOrderingPeriod
                val dayPeriods = merchant.orderingPeriodsToday
                val deactivateTime = DateFormatter.formatTimeAmPm(currentPeriod.orderingClosesAt.time)
                // True when the current period is not the day's last one. last() throws if today's
                // list is empty, and this branch does not catch that.
                val multiPeriodDayExists = dayPeriods.last() != currentPeriod
                // The filter ignores its element, so this is true only when canOrder is false and
                // today has more than one period. Example: three periods, with the second one
                // current and canOrder false, give the temporary-close label.
                val futureOrderingExists = dayPeriods.filter { !merchant.canOrder }.size > 1

                if (multiPeriodDayExists && futureOrderingExists) {
                    MenuOption.LabelOption("We'll close temporarily at $deactivateTime. Order now!")
                } else {
                    MenuOption.LabelOption("We deliver until $deactivateTime. Time to place your order!")
                }
            }
            // Any failure while reading the next period falls back to the generic closed label.
            AvailabilityState.Busy -> try {
                val nextActivePeriod = merchant.nextOrderingPeriod
                val activateTime = DateFormatter.formatTimeAmPm(nextActivePeriod.orderingOpensAt.time)
                // Day names get their first character uppercased before comparing, so monday
                // becomes Monday; equal days mean the next opening is a week away.
                val opensDay = nextActivePeriod.day.replaceFirstChar { it.uppercase() }
                val currentDay = merchant.currentOrderingPeriod.day.replaceFirstChar { it.uppercase() }

                if (currentDay.contentEquals(opensDay)) {
                    MenuOption.LabelOption("CLOSED - We'll open next week on $opensDay at $activateTime")
                } else {
                    MenuOption.LabelOption("CLOSED - We'll open on $opensDay at $activateTime")
                }
            } catch (ex: Exception) {
                MenuOption.LabelOption("CLOSED - Sorry, we're closed for delivery")
            }
            AvailabilityState.Scheduled -> {
                val orderingPeriod = merchant.currentOrderingPeriod
                val activeOrderingTime = DateFormatter.formatTimeAmPm(orderingPeriod.orderingOpensAt.time)
                MenuOption.LabelOption("CLOSED — Hang tight, we'll be ready at $activeOrderingTime.")
            }
            AvailabilityState.Unavailable -> {
                val orderingPeriod = merchant.currentOrderingPeriod
                val activeDeliveryTime = DateFormatter.formatTimeAmPm(orderingPeriod.orderingOpensAt.time)
                MenuOption.LabelOption("CLOSED — We'll be open for delivery at $activeDeliveryTime.")
            }
            // These states produce no label, but NoneOption is still passed to showOptionsDialog.
            AvailabilityState.Closed, AvailabilityState.Unknown -> MenuOption.NoneOption
        }
        view?.showOptionsDialog(state)
    }
    
    fun showMerchantInfo() {
        view?.setCartBadge(merchant.accountId)
    }
    
    fun updateEmptyState() {
        // hasError starts false, so unless it has been set, the empty-state action opens the cart.
        if (hasError) {
            view?.refreshMenu()
        } else {
            view?.openCart()
        }
    }
    
    fun onCategoryClicked(category: MenuTab) {
        // The selection is stored before the readiness check, so product events see the latest tab
        // even when no load happens.
        currentCategory = category
        if (!isMenuReady) return
        loadMoreJob?.cancel()
        categoryJob?.cancel()
        // Each tab load starts from position 0 and replaces the tab's items. A retry calls this
        // method again, which first cancels any load still running.
        categoryJob = scopeProvider.scope.launch {
            view?.clearItems()
            view?.selectTab(category)
            try {
                val products = fetchProductsPage(category, 0).map {
                    ProductItem(cartService, it)
                }
                view?.updateTabItems(category, products)
                view?.hideProgress()
            } catch (ex: TornerelException) {
                view?.hideProgress()
                view?.showConfirmDialog(
                    message = ErrorMessages.toErrorMessage(ex),
                    onPositiveClicked = { onCategoryClicked(category) },
                    onNegativeClicked = { view?.refreshMenu() }
                )
            }
        }
    }
    
    fun onLoadMore(category: MenuTab, lastPosition: Int) {
        // A full previous page means more items may exist. Example: lastPosition 40 gives 40 % 20
        // = 0 and fetches from 40; lastPosition 35 leaves 15, so the last page was partial and
        // loading just stops.
        if (lastPosition % LIMIT != 0L) {
            view?.dismissLoading()
            return
        }
        
        loadMoreJob = scopeProvider.scope.launch {
            try {
                val products = fetchProductsPage(category, lastPosition.toLong())
                
                view?.showItems(products.map {
                    ProductItem(cartService, it)
                })
            } catch (ex: TornerelException) {
                when (ex) {
                    is TornerelDataNotAvailableException -> view?.dismissLoading()
                    else -> view?.showConfirmDialog(
                        message = ErrorMessages.toErrorMessage(ex),
                        onPositiveClicked = { onLoadMore(category, lastPosition) },
                        onNegativeClicked = { view?.refreshMenu() }
                    )
                }
            }
        }
    }
    
    fun setupFoodDeliveryMenu() {
        scopeProvider.scope.launch {
            try {
                // All three fetches start at once while the merchant loads. supervisorScope returns
                // only after every child has finished.
                val menuState = supervisorScope {
                    // Under supervisorScope a failed fetch does not cancel its siblings, and its
                    // error only surfaces at await. There, TornerelDataNotAvailableException
                    // becomes an empty list and other TornerelExceptions reach the outer catch.
                    val categories = async { categoryService.downloadCategoriesByAccountId(accountId) }
                    val favorites = async { favoriteService.fetch(accountId, LIMIT, INDEX_START) }
                    val allProducts = async { productService.fetchProducts(accountId, LIMIT, INDEX_START) }
                    // The merchant loads on the scope's own coroutine while the three fetches run.
                    merchant = merchantService.loadById(accountId)
                    
                    // Favorites count only for a valid session with an active profile; otherwise
                    // their fetch result is never awaited and an empty list is used.
                    val favoriteProducts: List<Product> = when {
                        !sessionService.isValid() -> mutableListOf()
                        else -> try {
                            if (profileService.loadProfile().isActive) favorites.await() else mutableListOf()
                        } catch (ex: TornerelDataNotAvailableException) { mutableListOf() }
                    }
                    
                    // Restarts the product-event counter from the number of favorites loaded.
                    pendingOperations = favoriteProducts.size
                    FoodDeliveryMenuState(
                        favoriteProducts,
                        try { categories.await() } catch (ex: TornerelDataNotAvailableException) { mutableListOf() },
                        try { allProducts.await() } catch (ex: TornerelDataNotAvailableException) { mutableListOf() },
                        merchant
                    )
                }
                
                // With no products the menu is not marked ready, so tab clicks and cart summaries
                // stay disabled until a later load succeeds.
                if (menuState.products.isEmpty()) {
                    view?.showToast(ToastType.ERROR, "No Products Found!")
                    view?.refreshMenu()
                    return@launch
                }

                // Content stays hidden while the tabs, header and first items are filled, and is
                // shown again once any closing-soon dialog has been requested.
                view?.hideContent()
                val tabIndexes = buildMenuItems(menuState)
                updateMerchantHeader(merchant)
                view?.showCategories(tabIndexes)
                view?.updateTabItems(MenuTab.AllTab, menuState.products.map {
                    ProductItem(cartService, it)
                })
                
                if (merchant.isClosingSoon) {
                    showDeliveryOperationDialog()
                }
                
                view?.showContent()
                // The flag is set before showCart because showCart returns early without it.
                isMenuReady = true
                showCart()
            } catch (ex: TornerelException) {
                // Only TornerelExceptions get the retry dialog, and retrying reruns the whole
                // setup.
                view?.showConfirmDialog(
                    message = ErrorMessages.toErrorMessage(ex),
                    onPositiveClicked = { setupFoodDeliveryMenu() },
                    onNegativeClicked = { view?.refreshMenu() }
                )
            }
        }
    }
    
    fun onRestoOperationLabelAlertClicked() {
        // Launched on the shared scope because the dialog code suspends.
        scopeProvider.scope.launch { showDeliveryOperationDialog() }
    }
    
    /**
     * Bundles the results of one load. Equality and hashing cover all four fields, and since the
     * fields are vars, changing one changes both.
     */
    class FoodDeliveryMenuState(
        var favorites: List<Product>,
        var categories: List<Category>,
        var products: List<Product>,
        var merchant: Merchant
    ) {
        override fun equals(other: Any?): Boolean {
            if (this === other) {
                return true
            }
            if (other !is FoodDeliveryMenuState) {
                return false
            }
            
            return when {
                favorites != other.favorites -> false
                categories != other.categories -> false
                products != other.products -> false
                merchant != other.merchant -> false
                else -> true
            }
        }
        
        /**
         * Combines the four hashes with multiplier 31, in the same field order that equals
         * compares.
         */
        override fun hashCode(): Int {
            var result = favorites.hashCode()
            result = result * 31 + categories.hashCode()
            result = result * 31 + products.hashCode()
            result = result * 31 + merchant.hashCode()
            return result
        }
        
        override fun toString(): String {
            val sb = StringBuilder()
            sb.append("FoodDeliveryMenuState")
            sb.append("(favorites=").append(favorites)
            sb.append(", categories=").append(categories)
            sb.append(", products=").append(products)
            sb.append(", merchant=").append(merchant)
            sb.append(')')
            return sb.toString()
        }
    }
    
    companion object {
        /**
         * LIMIT is the page size for every fetch and the divisor in onLoadMore's full-page check;
         * INDEX_START is the first page's position.
         */
        private const val LIMIT = 20L
        private const val INDEX_START = 0L
    }
}

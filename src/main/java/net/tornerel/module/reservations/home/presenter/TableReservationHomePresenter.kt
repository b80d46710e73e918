/*
 * Presenter for a table-reservation home screen that loads a header, carousel, featured
 * restaurants and account lists in coroutines on a shared scope, then pushes them to a nullable
 * view. attachView stores the view and registers on an event registry under a per-instance tag.
 * detachView undoes both, and every view call is null-safe, so work still running after detach has
 * no visible effect. A LoadingState event sets a flag that makes onStart reload. Each coroutine
 * catches TornerelException and turns it into a toast or a confirm dialog, and some of those
 * dialogs rerun the failed work.
 */
package net.tornerel.module.reservations.home.presenter

import java.util.UUID
import javax.inject.Inject
import kotlinx.coroutines.launch
import app.errors.ErrorMessages.toErrorMessage
import app.errors.ScopeHolder
import app.eventbus.Event
import app.eventbus.EventListener
import app.eventbus.EventRegistry
import app.mvp.MvpView
import app.service.BooleanFlagStore
import app.service.MerchantService
import service.ServiceAreaService
import app.service.SlackService
import app.qualefen.state.LoadingState
import app.subscriber.AccountSubscriber
import app.area.Area
import net.tornerel.androidtoolbox.exception.TornerelDataNotAvailableException
import net.tornerel.androidtoolbox.exception.TornerelException
import net.tornerel.hungrily.feature.shared.home.HomeHeader
import net.tornerel.hungrily.feature.shared.mvp.ToastType
import reservation.home.FeaturedItem
import reservation.home.ReservationHomePresenter
import reservation.home.ReservationHomeView
import loading.AccountDataSource
import app.account.AccountPartitioner
import app.carousel.CarouselItem

internal class TableReservationHomePresenter @Inject constructor(
    private val strategy: AccountDataSource,
    private val sessionService: BooleanFlagStore,
    private val scopeProvider: ScopeHolder,
    private val merchantService: MerchantService,
    private val slackService: SlackService,
    private val serviceAreaService: ServiceAreaService,
    private val eventBusSubscriber: EventRegistry

) : ReservationHomePresenter, EventListener {

    /**
     * The random UUID suffix gives each presenter instance its own tag, and detachView passes the
     * same tag back to unsubscribe.
     */
    private val subscriberTag: String = "table_reservation_" + UUID.randomUUID().toString()
    /**
     * Set only by onEvent and read by onStart; nothing in this class resets it to false, so once
     * an event arrives every later onStart reloads.
     */
    private var needsRefresh: Boolean = false

    // nullable view
    private var view: ReservationHomeView? = null

    /**
     * Subscribes before the cast, so a view that is not a ReservationHomeView throws
     * ClassCastException after the subscription is already made.
     */
    override fun attachView(view: MvpView) {
        eventBusSubscriber.subscribe(subscriberTag, this)
        this.view = view as ReservationHomeView
    }

    /**
     * Clears the view first, so coroutines that finish later see null and their view calls do
     * nothing.
     */
    override fun detachView() {
        view = null
        eventBusSubscriber.unsubscribe(subscriberTag)
    }

    /**
     * Any event other than LoadingState is ignored.
     */
    override fun onEvent(event: Event) {
        if (event is LoadingState) {
            needsRefresh = true
        }
    }

    /**
     * Reloads only after a LoadingState event has been seen.
     */
    override fun onStart() {
        if (needsRefresh)
            setupHomeReservation()
    }

    /**
     * Starts a full reload on every stop, whatever needsRefresh holds.
     */
    override fun onStop() {
        setupHomeReservation()
    }

    /**
     * Does not reload; it installs a search listener that sends the submitted text through the
     * recommendation flow.
     */
    override fun onRetry() {
        view?.setOnSearchListener {
            onRecommendRestoClicked(it)
        }

    }

    /**
     * The dialog appears only when isValid returns false; "yes" reloads the screen and "no" does
     * nothing.
     */
    override fun onBackPressed() {
        scopeProvider.scope.launch {
            if (!sessionService.isValid()) {
                view?.setDialogActions(
                    yes = {
                        setupHomeReservation()
                    },
                    no = {
                    }
                )
            }
        }
    }

    override fun onViewAll() {
        view?.dismiss()
    }

    override fun onCateringPackageClick(item: FeaturedItem.FeaturedCateringPackage) {
    }

    override fun onVenueClick(venue: FeaturedItem.FeaturedVenue) {
    }

    override fun onMenuClick() {
    }

    /**
     * Shows the empty state only, without fetching any data.
     */
    override fun onRefresh() {
        view?.showEmptyState()
    }

    /**
     * Only Link promo items react, and their link text is shown as a toast.
     */
    override fun onCarouselItemClick(item: CarouselItem) {
        if (item is CarouselItem.PromoItem.Link)
            view?.showToast(item.link)
    }

    override fun onRestaurantClick(restaurant: FeaturedItem.FeaturedRestaurant) {
        view?.showPageIndicator(restaurant.accountId, restaurant.branchId)
    }

    /**
     * Runs the same load sequence as setupHomeReservation and adds a success toast; on failure it
     * shows an error toast with no retry.
     */
    override fun onSheetHidden() {
        scopeProvider.scope.launch {
            try {
                setupHeader()
                setupCarousel()
                view?.showNoResults()
                val items = setupFeaturedItems()
                if (items.isNotEmpty())
                    view?.showSection("Featured Restaurants", items)
                setupAccounts()
                view?.hideProgress()
                view?.hideLoading()
                view?.showToast(ToastType.SUCCESS, "Update complete")
            } catch (nde: TornerelException) {
                view?.hideLoading()
                view?.showToast(ToastType.ERROR, nde.toErrorMessage())
            }
        }
    }

    /**
     * Every step here runs inside the try, so any TornerelException they throw reaches the catch
     * below; its retry relaunches this whole method with the same account.
     */
    override fun onVenueItemClick(account: AccountSubscriber) {
        scopeProvider.scope.launch {
            try {
                view?.showMessage("Please wait", "Loading Table Reservation Form...")
                view?.showPageIndicator(account.id, account.branchId)
                view?.hideLoading()
            } catch (e: TornerelException) {
                view?.hideLoading()
                // The data-not-available subtype is checked first and only informs the user. Any
                // other TornerelException offers a retry that reruns this whole method.
                if (e is TornerelDataNotAvailableException)
                    view?.showToast(
                        ToastType.ERROR,
                        "Sorry, no active tables found for ${account.company}"
                    )
                else
                    view?.showConfirmDialog(
                        message = e.toErrorMessage(),
                        onPositiveClicked = { onVenueItemClick(account) },
                        onNegativeClicked = {
                        }
                    )
            }
        }
    }

    private fun onRecommendRestoClicked(establishment: String) {
        scopeProvider.scope.launch {
            // All three area kinds yield a province and city name; AddressArea nests them under
            // its address.
            when (val area = serviceAreaService.getServiceArea()) {
                is Area.ProvinceCityArea -> {
                    recommendRestaurant(
                        province = area.province.name,
                        city = area.city.name,
                        establishment = establishment
                    )
                }

                is Area.AddressArea -> {
                    recommendRestaurant(
                        province = area.address.province.name,
                        city = area.address.city.name,
                        establishment = establishment
                    )
                }

                is Area.ExcludedProvinceCityArea -> {
                    recommendRestaurant(
                        province = area.province.name,
                        city = area.city.name,
                        establishment = establishment
                    )
                }
            }
        }
    }

    /**
     * Launches its own coroutine, so callers return at once; the progress message is shown before
     * the send is attempted.
     */
    private fun recommendRestaurant(
        province: String,
        city: String,
        establishment: String
    ) {
        scopeProvider.scope.launch {

            view?.showMessage(null, "Sending recommendation...")
            try {

                // If this throws, the alert is skipped. The "Try Again" button does not resend; it
                // only reinstalls the search listener so the user can submit again.
                slackService.sendRecommendedTable(province, city, establishment)
                view?.showAlert(
                    title = "Recommendation sent",
                    message = "Thank you for recommending $establishment! We’ll work on getting them on board."
                )
                view?.hideLoading()

            } catch (exception: TornerelException) {
                view?.hideLoading()
                view?.showConfirmDialog(
                    message = "We’re having some trouble sending your  recommendation. Please try again.",
                    positiveTitle = "Try Again",
                    onPositiveClicked = { view?.setOnSearchListener { onRecommendRestoClicked(it) } },
                    onNegativeClicked = {
                        scopeProvider.scope.launch {
                            // Declining the retry shows the content when isAvailable is true and
                            // dismisses the screen otherwise.
                            if (sessionService.isAvailable()) {
                                view?.showContent()
                            } else {
                                view?.dismiss()
                            }
                        }
                    }
                )
            }
        }
    }

    /**
     * With no subscriptions the view is not updated, so any previously shown lists stay. Otherwise
     * AccountPartitioner splits the same list into active and other accounts.
     */
    private suspend fun setupAccounts() {
        val accounts = strategy.loadSubscriptions()
        if (accounts.isNotEmpty()) {
            val activeAccounts = AccountPartitioner.active(accounts)
            val inactiveAccounts = AccountPartitioner.others(accounts)
            view?.showVenueLists(activeAccounts, inactiveAccounts)
        }
    }

    private suspend fun setupCarousel() {
        val carouselItems = strategy.loadCarousels()
        // An empty carousel shows the retry control instead of items.
        if (carouselItems.isEmpty()) view?.showRetry()
        else view?.showCarouselItems(carouselItems)
    }

    /**
     * Each element must be a CarouselItem.Restaurant, or the cast throws. Merchants are loaded one
     * at a time in list order, so three featured items mean three sequential loadByName calls.
     */
    private suspend fun setupFeaturedItems(): List<FeaturedItem> {
        val featuredStoreItems = strategy.loadFeatured()

        if (featuredStoreItems.isEmpty()) return emptyList()
        return featuredStoreItems.map {
            it as CarouselItem.Restaurant
            val storeData = merchantService.loadByName(it.name)
            // Null closingTime, openingTime or landmark fall back to empty strings, so the item is
            // always built.
            FeaturedItem.FeaturedRestaurant(
                accountId = storeData.accountId,
                branchId = storeData.branchId,
                logoUrl = storeData.closingTime?.defaultUrl ?: "",
                bannerUrl = storeData.openingTime?.defaultUrl ?: "",
                businessName = storeData.companyName,
                description = storeData.landmark ?: ""
            )
        }

    }

    /**
     * The title is the same in both cases; only the message type depends on the session, with a
     * sign-up prompt shown when isValid is false.
     */
    private suspend fun setupHeader() {
        val isLoggedIn = sessionService.isValid()
        val header = if (isLoggedIn)
            HomeHeader(
                "Table Reservation",
                HomeHeader.Message.TextMessage("You deserve a seat at the table so book it now")
            )
        else
            HomeHeader(
                "Table Reservation",
                HomeHeader.Message.SignUpMessage("Sign up or log in to book")
            )

        view?.showHeader(header)
    }

    /**
     * The steps run in order: header, carousel, no-results, featured, accounts. A throw partway
     * leaves the earlier parts on screen. The dialog's positive action reruns everything, and its
     * negative action dismisses the view.
     */
    fun setupHomeReservation() {
        scopeProvider.scope.launch {
            try {
                setupHeader()
                setupCarousel()
                view?.showNoResults()
                // An empty featured list omits the section entirely.
                val items = setupFeaturedItems()
                if (items.isNotEmpty())
                    view?.showSection("Featured Restaurants", items)
                setupAccounts()
                view?.hideProgress()
                view?.hideLoading()
            } catch (nde: TornerelException) {
                view?.hideLoading()
                view?.showConfirmDialog(
                    message = nde.toErrorMessage(),
                    onPositiveClicked = { setupHomeReservation() },
                    onNegativeClicked = {
                        view?.dismiss()
                    }
                )
            }
        }
    }
}

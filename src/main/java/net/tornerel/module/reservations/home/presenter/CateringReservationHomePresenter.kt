/*
 * Drives the catering home screen: it loads a header, a carousel, featured catering packages and
 * venue lists from the account data source and reservation service, and pushes them into the
 * attached view. The suspend setup helpers run in order inside loadHome, and loadHome is started
 * through coroutines on the scope from the scope holder. Each screen update goes through a
 * nullable view, so output only appears between attachView and detachView. LoadingState events
 * mark a pending refresh that onStart acts on. The recommendation and inquiry flows send form
 * input through the Slack service and show retry dialogs on failure.
 */
package net.tornerel.module.reservations.home.presenter

import app.area.Area
import app.carousel.CarouselItem
import app.errors.ErrorMessages.toErrorMessage
import app.errors.ScopeHolder
import loading.AccountDataSource
import app.eventbus.Event
import app.eventbus.EventListener
import app.eventbus.EventRegistry
import kotlinx.coroutines.launch
import app.mvp.MvpView
import net.tornerel.androidtoolbox.exception.TornerelDataNotAvailableException
import net.tornerel.androidtoolbox.exception.TornerelException
import net.tornerel.hungrily.feature.shared.home.HomeHeader
import net.tornerel.hungrily.feature.shared.mvp.ToastType
import app.account.AccountPartitioner
import reservation.home.FeaturedItem
import reservation.home.ReservationHomePresenter
import reservation.home.ReservationHomeView
import app.service.BooleanFlagStore
import app.service.ReservationService
import service.ServiceAreaService
import app.service.SlackService
import app.qualefen.state.LoadingState
import app.subscriber.AccountSubscriber
import java.util.UUID

/**
 * Implements the reservation home presenter and listens on the event registry; all collaborators
 * are passed in through the constructor.
 */
internal class CateringReservationHomePresenter(
    private val strategy: AccountDataSource,
    private val sessionService: BooleanFlagStore,
    private val scopeProvider: ScopeHolder,
    private val reservationService: ReservationService,
    private val slackService: SlackService,
    private val serviceAreaService: ServiceAreaService,
    private val eventBusSubscriber: EventRegistry
) : ReservationHomePresenter, EventListener {

    /**
     * Null before attachView and after detachView; each UI call uses ?., so results that arrive
     * after detach are dropped instead of failing.
     */
    private var view: ReservationHomeView? = null
    /**
     * Set by onEvent when a LoadingState arrives and read by onStart to decide whether to reload
     * the home content.
     */
    private var pendingRefresh: Boolean = false

    /**
     * The random UUID suffix gives each presenter instance its own key, so two instances register
     * under different keys.
     */
    private val subscriberKey: String = "catering_reservation_${UUID.randomUUID()}"

    override fun attachView(view: MvpView) {
        // Passing any other MvpView throws ClassCastException before anything is subscribed or
        // stored.
        val reservationHomeView = view as ReservationHomeView

        // Subscribing before the view is stored is harmless, because an event arriving in between
        // only sets pendingRefresh and does not touch the view.
        eventBusSubscriber.subscribe(subscriberKey, this)

        this.view = reservationHomeView
    }

    override fun detachView() {
        view = null

        // Uses the same key as attachView, so the registration made there is removed.
        eventBusSubscriber.unsubscribe(subscriberKey)
    }

    override fun onEvent(event: Event) {
        // Other event types are ignored, and the reload waits for onStart instead of running here.
        if (event is LoadingState) pendingRefresh = true
    }

    override fun onStart() {
        // Reloads only after a LoadingState was seen; otherwise the screen keeps what it already
        // shows.
        if (pendingRefresh) setupHomeReservation()
    }

    override fun onStop() {
        // Reloads the full home content on every stop, whatever pendingRefresh holds.
        setupHomeReservation()
    }

    override fun onRefresh() {
        view?.showEmptyState()
    }

    override fun onSheetHidden() {
        scopeProvider.scope.launch {
            // Only TornerelException is caught. On failure the refresh indicator is hidden, but
            // hideProgress is not called.
            try {
                loadHome()
                view?.hideProgress()
                view?.hideLoading()
                // Progress and loading are hidden before the success toast, so the toast appears
                // only after all four loadHome steps have finished.
                view?.showToast(ToastType.SUCCESS, "Update complete")
            } catch (e: TornerelException) {
                view?.hideLoading()
                view?.showToast(ToastType.ERROR, e.toErrorMessage())
            }
        }
    }

    override fun onCarouselItemClick(item: CarouselItem) {
        // Each ad kind maps to a different view action; any other carousel item is ignored.
        when (item) {
            is CarouselItem.AdItem.CateringPackageAd -> view?.updateBadge(item.accountId, item.branchId, item.packageId)
            is CarouselItem.AdItem.CateringAd -> view?.setScrollOffset(item.accountId, item.branchId)
            is CarouselItem.AdItem.LinkItem -> view?.showToast(item.link)
            else -> Unit
        }
    }

    override fun onViewAll() {
        view?.dismiss()
    }

    override fun onRetry() {
        // Only installs the submit listener; the recommendation is sent when the view calls back
        // with the entered name and address.
        view?.setOnSubmitListener { businessName, businessAddress ->
            onRecommendRestoClicked(businessName, businessAddress)
        }
    }

    private fun onRecommendRestoClicked(businessName: String, businessAddress: String) {
        scopeProvider.scope.launch {
            // Each of the three area shapes supplies province and city names, and AddressArea
            // nests them under its address.
            when (val serviceArea = serviceAreaService.getServiceArea()) {
                is Area.ProvinceCityArea -> {
                    launchRecommendCatering(serviceArea.province.name, serviceArea.city.name, businessName, businessAddress)
                }

                is Area.AddressArea -> {
                    launchRecommendCatering(serviceArea.address.province.name, serviceArea.address.city.name, businessName, businessAddress)
                }

                is Area.ExcludedProvinceCityArea -> {
                    launchRecommendCatering(serviceArea.province.name, serviceArea.city.name, businessName, businessAddress)
                }
            }
        }
    }

    private fun launchRecommendCatering(province: String, city: String, businessName: String, businessAddress: String) {
        // Starts a second coroutine from inside the one launched by onRecommendRestoClicked, which
        // then has no further work to do.
        scopeProvider.scope.launch {
            view?.showMessage(null,
                "Sending recommendation...")

            try {
                // A TornerelException here skips the success alert and shows a dialog: Try Again
                // installs the submit listener again through onRetry, and the negative button goes
                // to launchDismiss.
                slackService.sendRecommendedCatering(province, city, businessName, businessAddress)

                view?.showAlert(
                    "Recommendation sent",
                    "Thank you for recommending $businessName! We’ll work on getting them on board."
                )
                view?.hideLoading()
            } catch (e: TornerelException) {
                view?.hideLoading()
                view?.showConfirmDialog(
                    message = "We’re having some trouble sending your recommendation. Please try again.",
                    positiveTitle = "Try Again",
                    onPositiveClicked = { onRetry() },
                    onNegativeClicked = { launchDismiss() }
                )
            }
        }
    }

    override fun onBackPressed() {
        scopeProvider.scope.launch {
            // isValid is a suspend check, so it runs in a coroutine; with a valid session nothing
            // happens. The first action reloads the home and the second does nothing.
            if (!sessionService.isValid()) view?.setDialogActions({
                setupHomeReservation()
            }, {})
        }
    }

    override fun onCateringPackageClick(item: FeaturedItem.FeaturedCateringPackage) {
        view?.updateBadge(item.accountId, item.branchId, item.id)
    }

    override fun onMenuClick() {
        // The five form values are captured by the closure, and the service area is looked up only
        // after submission, in its own coroutine.
        view?.setOnReservationSubmit { serviceName, serviceAddress, name, mobileNumber, email ->
            scopeProvider.scope.launch {
                when (val serviceArea = serviceAreaService.getServiceArea()) {
                    is Area.ProvinceCityArea -> {
                        launchCateringInquiry(
                            serviceName,
                            serviceAddress,
                            name,
                            mobileNumber,
                            email,
                            serviceArea.province.name,
                            serviceArea.city.name
                        )
                    }

                    is Area.AddressArea -> {
                        launchCateringInquiry(
                            serviceName,
                            serviceAddress,
                            name,
                            mobileNumber,
                            email,
                            serviceArea.address.province.name,
                            serviceArea.address.city.name
                        )
                    }

                    is Area.ExcludedProvinceCityArea -> {
                        launchCateringInquiry(
                            serviceName,
                            serviceAddress,
                            name,
                            mobileNumber,
                            email,
                            serviceArea.province.name,
                            serviceArea.city.name
                        )
                    }
                }
            }
        }
    }

    private fun launchCateringInquiry(
        serviceName: String,
        serviceAddress: String,
        name: String,
        mobileNumber: String,
        email: String,
        province: String,
        city: String,
    ) {
        scopeProvider.scope.launch {
            view?.showMessage(null, "Sending contact details...")
            try {
                // On failure the retry button calls onMenuClick, which installs the submit
                // listener again instead of resending these same values.
                slackService.sendCateringInquiry(
                    serviceName,
                    serviceAddress,
                    name,
                    mobileNumber,
                    email,
                    province,
                    city
                )
                view?.showAlert(
                    "Thanks for the suggestion!",
                    "Please expect a call/message from us within a few days. We’re excited to discuss Mealtide’s future with you."
                )
                view?.hideLoading()
            } catch (e: TornerelException) {
                view?.hideLoading()
                view?.showConfirmDialog(
                    message = "We’re having some trouble sending your contact details. Please try again.",
                    onPositiveClicked = { onMenuClick() },
                    onNegativeClicked = { launchDismiss() }
                )
            }
        }
    }

    override fun onVenueItemClick(account: AccountSubscriber) {
        scopeProvider.scope.launch {
            try {
                view?.showMessage("Please wait", "Loading Catering Packages...")
                // Scrolls to the account by id and branch id between showing and hiding the
                // loading message.
                view?.setScrollOffset(account.id, account.branchId)
                view?.hideLoading()
            } catch (e: TornerelException) {
                view?.hideLoading()
                // A missing-data failure shows only a toast. Any other TornerelException offers a
                // retry for the same account.
                if (e is TornerelDataNotAvailableException)
                    view?.showToast(ToastType.ERROR, "Sorry, no active tables found for ${account.company}")
                else view?.showConfirmDialog(
                    message = e.toErrorMessage(),
                    onPositiveClicked = { onVenueItemClick(account) },
                    onNegativeClicked = {}
                )
            }
        }
    }

    /**
     * The order is header, carousel, featured packages, then accounts. A TornerelException at any
     * step skips the rest and propagates to the caller.
     */
    private suspend fun loadHome() {
        setupHeader()
        setupCarousel()
        // showNoResults runs on every load before featured items are fetched, and the featured
        // section is added only when at least one package came back.
        view?.showNoResults()
        val featuredItems = setupFeaturedItems()
        if (featuredItems.isNotEmpty())
            view?.showSection("Featured Catering Packages", featuredItems)
        setupAccounts()
    }

    private suspend fun setupFeaturedItems(): List<FeaturedItem> {
        val carouselItems = strategy.loadFeatured()
        // An empty source returns early, so no package lookups are made.
        if (carouselItems.isEmpty()) return emptyList()
        
        // Generate FeaturedCateringPackages list
        return carouselItems.map { item ->
            val adItem = (item as CarouselItem.CateringPackage)
            val result = reservationService.fetchCateringPackagesById(
                adItem.accountId, adItem.branchId, adItem.id)
            FeaturedItem.FeaturedCateringPackage(
                accountId = adItem.accountId,
                branchId = adItem.branchId,
                id = adItem.id,
                packageName = result.name,
                packageImage = try {
                    // first() throws on an empty image list, and the catch turns that into an
                    // empty URL.
                    result.packageImage.first().url
                } catch (e: Exception) { "" },
                packageTags = try {
                    // Tags are joined with a middle dot, so tags A and B become "A ∙ B"; an empty
                    // tag list gives an empty string.
                    result.tagList.joinToString(" ∙ ")
                } catch (e: Exception) { "" }
            )
        }
    }

    private suspend fun setupHeader() {
        val signInPrompt = HomeHeader.Message.SignUpMessage("Sign up or log in to request for a catering service")
        val greetings = HomeHeader.Message.TextMessage("Pump up the festivity with good food")
        // A valid session gets the greeting and any other session gets the sign-up prompt; the
        // title is the same in both cases.
        val homeHeader = if (sessionService.isValid()) HomeHeader("Catering Service", greetings)
                        else HomeHeader("Catering Service", signInPrompt)
        view?.showHeader(homeHeader)
    }

    private suspend fun setupCarousel() {
        val carouselItems = strategy.loadCarousels()
        // An empty carousel shows the retry view in place of the carousel.
        if (carouselItems.isEmpty()) view?.showRetry()
        else view?.showCarouselItems(carouselItems)
    }

    private suspend fun setupAccounts() {
        val merchantAccounts = strategy.loadSubscriptions()
        // With no subscriptions, showVenueLists is not called and the view keeps whatever venue
        // lists it had.
        if (merchantAccounts.isNotEmpty()) {
            // The partitioner splits the same list twice, into active and other accounts, which
            // are passed on as the open and closed lists.
            val openMerchants = AccountPartitioner.active(merchantAccounts)
            val closedMerchants = AccountPartitioner.others(merchantAccounts)

            view?.showVenueLists(openMerchants, closedMerchants)
        }
    }

    private fun setupHomeReservation() {
        scopeProvider.scope.launch {
            try {
                loadHome()
                view?.hideProgress()
                view?.hideLoading()
            } catch (e: TornerelException) {
                view?.hideLoading()
                // The retry button restarts the whole load from the header, and the negative
                // button dismisses the view.
                view?.showConfirmDialog(
                    message = e.toErrorMessage(),
                    onPositiveClicked = { setupHomeReservation() },
                    onNegativeClicked = { view?.dismiss() }
                )
            }
        }
    }

    private fun launchDismiss() {
        scopeProvider.scope.launch {
            // Checks isAvailable, not isValid, to choose between returning to the content and
            // dismissing.
            if (sessionService.isAvailable()) view?.showContent()
            else view?.dismiss()
        }
    }

    /**
     * Clicks on featured restaurants and venues are accepted and do nothing in this presenter.
     */
    override fun onRestaurantClick(item: FeaturedItem.FeaturedRestaurant) {
    }

    override fun onVenueClick(item: FeaturedItem.FeaturedVenue) {
    }
}

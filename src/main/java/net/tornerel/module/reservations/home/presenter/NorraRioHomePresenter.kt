/*
 * Drives a venue reservation home screen by loading a header, carousel, featured venues and
 * account lists in coroutines on the ScopeHolder's scope, then pushing each result to a nullable
 * ReservationHomeView. attachView must run first: it casts the view and subscribes to the event
 * registry. detachView clears the view and unsubscribes, after which every update is dropped
 * because each view call is null-safe. A LoadingState event sets a flag that makes the next
 * onStart reload the screen. Recommendation flows turn the current service area into province and
 * city names before sending them through the Slack service, and offer retry dialogs on failure.
 */
package net.tornerel.module.reservations.home.presenter

import loading.AccountDataSource
import app.area.Area.AddressArea
import app.area.Area.ExcludedProvinceCityArea
import app.area.Area.ProvinceCityArea
import app.carousel.CarouselItem
import app.errors.ErrorMessages.toErrorMessage
import app.errors.ScopeHolder
import app.eventbus.Event
import app.eventbus.EventListener
import app.eventbus.EventRegistry
import app.mvp.MvpView
import app.account.AccountPartitioner
import app.service.BooleanFlagStore
import app.service.ReservationService
import service.ServiceAreaService
import app.service.SlackService
import app.qualefen.state.LoadingState
import app.subscriber.AccountSubscriber
import java.util.UUID
import kotlinx.coroutines.launch
import net.tornerel.androidtoolbox.exception.TornerelDataNotAvailableException
import net.tornerel.androidtoolbox.exception.TornerelException
import net.tornerel.hungrily.feature.shared.home.HomeHeader
import net.tornerel.hungrily.feature.shared.mvp.ToastType
import reservation.home.FeaturedItem
import reservation.home.ReservationHomePresenter
import reservation.home.ReservationHomeView

internal class NorraRioHomePresenter(
    private val strategy: AccountDataSource,
    private val sessionService: BooleanFlagStore,
    private val scopeProvider: ScopeHolder,
    private val reservationService: ReservationService,
    private val slackService: SlackService,
    private val serviceAreaService: ServiceAreaService,
    private val eventBusSubscriber: EventRegistry
) : ReservationHomePresenter, EventListener {

    private var view: ReservationHomeView? = null
    /**
     * The random UUID suffix gives each presenter instance its own id, and the same id is used by
     * both subscribe and unsubscribe.
     */
    private val subscriberId = "venue_reservation_${UUID.randomUUID()}"
    /**
     * Set by onEvent and never reset in this class, so once a LoadingState arrives, every later
     * onStart reloads.
     */
    private var reservationUpdated = false

    override fun onMenuClick() {}

    override fun attachView(view: MvpView) {
        // Passing an MvpView that is not a ReservationHomeView throws ClassCastException.
        // Subscribing happens before the view is stored, so an event that arrives in between only
        // sets the flag.
        val view1 = view as ReservationHomeView
        eventBusSubscriber.subscribe(subscriberId, this)
        this.view = view1
    }

    override fun onEvent(event: Event) {
        // Every event type other than LoadingState is ignored.
        if (event is LoadingState) {
            reservationUpdated = true
        }
    }

    override fun onStart() {
        // onStart reloads only after a LoadingState event, while onStop reloads every time.
        if(reservationUpdated)
            setupHomeReservation()
    }

    override fun onStop() {
        setupHomeReservation()
    }

    /**
     * The steps run one after another in a single coroutine: header, carousel, placeholder,
     * featured section, accounts. The dialog's positive button calls this method again, which
     * launches a fresh coroutine that runs the whole sequence from the start.
     */
    private fun setupHomeReservation() {
        scopeProvider.scope.launch {
            try {
                setupHeader()
                setupCarousel()
                view?.showNoResults()
                val featured = setupFeaturedItems()
                // An empty featured list leaves the section out rather than showing an empty
                // section.
                if(featured.isNotEmpty()) view?.showSection("Featured Venues", featured)
                setupAccounts()
                // A TornerelException in any earlier step skips this, and the catch only hides the
                // refreshing indicator.
                view?.hideProgress()
                view?.hideLoading()
            } catch (e: TornerelException) {
                view?.hideLoading()
                view?.showConfirmDialog(
                    message = e.toErrorMessage(),
                    onPositiveClicked = {
                        setupHomeReservation()
                    },
                    onNegativeClicked = {
                        view?.dismiss()
                    }
                )
            }
        }
    }

    /**
     * A failed send does not resend directly. The positive button instead re-registers the search
     * listener, so the user's next search term is resolved against the current service area and
     * sent again.
     */
    private fun recommendRestaurant(province: String, city: String, establishment: String) {
        scopeProvider.scope.launch {
            view?.showMessage(null, "Sending recommendation...")
            try {
                slackService.sendRecommendedVenue(province, city, establishment)
                view?.showAlert(
                    title = "Recommendation sent",
                    message = "Thank you for recommending %s! We’ll work on getting them on board.".format(
                        establishment
                    )
                )
                view?.hideLoading()
            } catch (e: TornerelException) {
                view?.hideLoading()
                view?.showConfirmDialog(
                    message = "We’re having some trouble sending your  recommendation. Please try again.",
                    positiveTitle = "Try Again",
                    onPositiveClicked = {
                        view?.setOnSearchListener { establishment ->
                            scopeProvider.scope.launch {
                                // AddressArea reads the province and city through its nested
                                // address, while the other two area types carry them directly.
                                when (val serviceArea = serviceAreaService.getServiceArea()) {
                                    is ProvinceCityArea -> {
                                        recommendRestaurant(
                                            serviceArea.province.name,
                                            serviceArea.city.name,
                                            establishment
                                        )
                                    }

                                    is AddressArea -> {
                                        recommendRestaurant(
                                            serviceArea.address.province.name,
                                            serviceArea.address.city.name,
                                            establishment
                                        )
                                    }

                                    is ExcludedProvinceCityArea -> {
                                        recommendRestaurant(
                                            serviceArea.province.name,
                                            serviceArea.city.name,
                                            establishment
                                        )
                                    }
                                }
                            }
                        }
                    },
                    onNegativeClicked = {
                        scopeProvider.scope.launch {
                            // Declining the retry returns to the content only while the session
                            // flag store reports it available, and otherwise closes the view.
                            if (sessionService.isAvailable())
                                view?.showContent()
                            else
                                view?.dismiss()
                        }
                    }
                )
            }
        }
    }

    /**
     * Runs the same load sequence as setupHomeReservation but reports the outcome through toasts:
     * success after all steps finish, or the error message with no retry.
     */
    override fun onSheetHidden() {
        scopeProvider.scope.launch {
            try {
                setupHeader()
                setupCarousel()
                view?.showNoResults()
                val featured = setupFeaturedItems()
                if(featured.isNotEmpty()) view?.showSection("Featured Venues", featured)
                setupAccounts()
                view?.hideProgress()
                view?.hideLoading()
                view?.showToast(ToastType.SUCCESS, "Update complete")
            } catch (e: TornerelException) {
                view?.hideLoading()
                view?.showToast(ToastType.ERROR, e.toErrorMessage())
            }
        }
    }

    override fun onRetry() {
        // Only installs the listener. A recommendation is sent later, when the view delivers a
        // search term, using the service area fetched at that moment.
        view?.setOnSearchListener { establishment ->
            scopeProvider.scope.launch {
                when (val serviceArea = serviceAreaService.getServiceArea()) {
                    is ProvinceCityArea -> {
                        recommendRestaurant(
                            serviceArea.province.name,
                            serviceArea.city.name,
                            establishment
                        )
                    }

                    is AddressArea -> {
                        recommendRestaurant(
                            serviceArea.address.province.name,
                            serviceArea.address.city.name,
                            establishment
                        )
                    }

                    is ExcludedProvinceCityArea -> {
                        recommendRestaurant(
                            serviceArea.province.name,
                            serviceArea.city.name,
                            establishment
                        )
                    }
                }
            }
        }
    }

    override fun onCateringPackageClick(cateringPackage: FeaturedItem.FeaturedCateringPackage) {
    }

    override fun onBackPressed() {
        scopeProvider.scope.launch {
            // With a valid session nothing happens. Otherwise the dialog's yes action reloads the
            // screen and no does nothing.
            if(!sessionService.isValid())
                view?.setDialogActions(
                    yes = { setupHomeReservation() },
                    no = {}
                )
        }
    }

    override fun onViewAll() {
        view?.dismiss()
    }

    override fun onVenueItemClick(account: AccountSubscriber) {
        scopeProvider.scope.launch {
            try {
                // The message is shown before setPageCount, and hideLoading runs on both the
                // success and failure paths.
                view?.showMessage("Please wait", "Loading Venues...")
                view?.setPageCount(account.id, account.branchId)
                view?.hideLoading()
            } catch (e: TornerelException) {
                view?.hideLoading()
                // Missing data gets a toast naming the company. Other TornerelExceptions offer a
                // retry that reruns this handler with the same account.
                if (e is TornerelDataNotAvailableException) {
                    view?.showToast(
                        ToastType.ERROR,
                        "Sorry, no active venues found for ${account.company}"
                    )
                } else {
                    view?.showConfirmDialog(
                        message = e.toErrorMessage(),
                        onPositiveClicked = {
                            onVenueItemClick(account)
                        },
                        onNegativeClicked = {}
                    )
                }
            }
        }
    }

    override fun onVenueClick(venue: FeaturedItem.FeaturedVenue) {
        // The venue's account, branch and venue ids are forwarded unchanged.
        view?.showTimeSlot(venue.accountId, venue.branchId, venue.id)
    }

    override fun onRestaurantClick(restaurant: FeaturedItem.FeaturedRestaurant) {
    }

    override fun detachView() {
        // Clearing the view first means coroutines still running afterwards update nothing.
        view = null
        eventBusSubscriber.unsubscribe(subscriberId)
    }

    override fun onRefresh() {
        // Shows the empty state only, without reloading any data.
        view?.showEmptyState()
    }

    override fun onCarouselItemClick(item: CarouselItem) {
        // VenueCarousel opens time slots just like a featured venue click, VenueCarouselItem takes
        // the same path as a venue list click, and LinkItem shows its link as a toast.
        when (item) {
            is CarouselItem.AnnouncementItem.VenueCarousel -> {
                view?.showTimeSlot(item.merchantId, item.branchId, item.menuItemId)
            }

            is CarouselItem.AnnouncementItem.VenueCarouselItem -> {
                view?.setPageCount(item.merchantId, item.branchId)
            }

            is CarouselItem.AnnouncementItem.LinkItem -> {
                view?.showToast(item.link)
            }

            else -> Unit
        }
    }

    // Logged-out users get a sign-up prompt instead of the default header message
    private suspend fun setupHeader() {
        // The valid-session branch never yields null, so the elvis fallback builds the sign-up
        // header only when the session is not valid.
        val header = if (sessionService.isValid()) {
            HomeHeader(
                greetings = "Venue Reservation",
                message = HomeHeader.Message.TextMessage(
                    "Make your event extra special with perfect spot"
                )
            )
        } else {
            null
        } ?: HomeHeader(
            greetings = "Venue Reservation",
            message = HomeHeader.Message.SignUpMessage(
                "Sign up or log in to reserve the perfect spot"
            )
        )

        view?.showHeader(header)
    }

    private suspend fun setupCarousel() {
        val carouselItems = strategy.loadCarousels()

        // An empty carousel shows the retry control instead of an empty strip.
        if (carouselItems.isEmpty())
            view?.showRetry()
        else
            view?.showCarouselItems(carouselItems)
    }

    private suspend fun setupAccounts() {
        val accounts = strategy.loadSubscriptions()
        // An empty list skips showVenueLists entirely. Otherwise the same list is passed through
        // both partition calls, and the two results go to the view in that order.
        if(accounts.isNotEmpty()) {
            val firstPartition = AccountPartitioner.active(accounts)
            val secondPartition = AccountPartitioner.others(accounts)
            view?.showVenueLists(firstPartition, secondPartition)
        }
    }

    private suspend fun setupFeaturedItems(): List<FeaturedItem.FeaturedVenue> {
        val featuredItems = strategy.loadFeatured()

        if (featuredItems.isEmpty())
            return emptyList()

        // loadFeatured must return only FeaturePackage items, because the cast throws
        // ClassCastException for any other item. The callers' handlers catch only
        // TornerelException.
        return featuredItems.map { item ->
            item as CarouselItem.FeaturePackage
            // Venues are fetched one at a time, and a TornerelException from any of them aborts the
            // whole list.
            val venue = reservationService.fetchVenueById(item.accountId, item.branchId, item.id)

            FeaturedItem.FeaturedVenue(
                accountId = item.accountId,
                branchId = item.branchId,
                id = item.id,
                venueName = venue.name,
                venueImage = try {
                    // A venue with no images makes first() throw NoSuchElementException, which is
                    // caught so that the image falls back to an empty string.
                    venue.venueImages.first().url
                } catch (e: Exception) {
                    ""
                },
                venueTags = try {
                    // Tags are joined with a middle dot, so ["Garden", "Outdoor"] becomes "Garden
                    // ∙ Outdoor", and an empty tag list gives an empty string.
                    venue.tagList.joinToString(" ∙ ")
                } catch (e: Exception) {
                    ""
                }
            )
        }
    }
}

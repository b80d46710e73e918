package reservation.home

import app.carousel.CarouselItem
import app.mvp.MvpView
import app.mvp.Presenter
import app.subscriber.AccountSubscriber

/**
 * Presenter class for Module Home Page
 */
internal interface ReservationHomePresenter : Presenter {

    /**
     * Called when the page's view is ready; the presenter starts listening for events here
     */
    fun attachView(view: MvpView)

    /**
     * Called when the page is started
     */
    fun onStart()

    /**
     * Called when the page is stopped
     */
    fun onStop()

    /**
     * Called when a venue item is clicked
     */
    fun onVenueItemClick(item: AccountSubscriber)

    /**
     * Called when the recommended merchant's view all is clicked
     */
    fun onViewAll()

    /**
     * Called when a carousel item is clicked
     */
    fun onCarouselItemClick(item: CarouselItem)

    /**
     * Called when the page is requested to be refreshed
     */
    fun onRefresh()

    /**
     * Called when the page back is pressed.
     */
    fun onBackPressed()

    /**
     * Called when the sheet is hidden
     */
    fun onSheetHidden()

    /**
     * Called when user presses the profile icon
     */
    fun onMenuClick()

    /**
     * Called when a restaurant is clicked
     */
    fun onRestaurantClick(item: FeaturedItem.FeaturedRestaurant)

    /**
     * Called when a catering package is clicked
     */
    fun onCateringPackageClick(item: FeaturedItem.FeaturedCateringPackage)

    /**
     * Called when a venue is clicked
     */
    fun onVenueClick(item: FeaturedItem.FeaturedVenue)

    /**
     * Called when the user retries loading after the view has shown its retry state.
     */
    fun onRetry()
}

/*
 * Declares the calls the reservation home presenter makes on its screen. These show venue lists,
 * the carousel, featured sections, the header and badges, and switch between loading, content,
 * retry, empty and no-results states. The presenter also registers lambdas through which dialog
 * choices, search text and submitted reservations flow back to it.
 */
package reservation.home

import app.carousel.CarouselItem
import app.mvp.MvpView
import app.subscriber.AccountSubscriber
import net.tornerel.hungrily.feature.shared.home.HomeHeader

/**
 * Contract View for the reservation Home page.
 */
internal interface ReservationHomeView : MvpView {
    fun showVenueLists(venueList: List<AccountSubscriber>, filterList: List<AccountSubscriber>)

    /**
     * display available items for the carousel
     */
    fun showCarouselItems(items: List<CarouselItem>)

    /**
     * A section pairs one title with a list that may mix restaurants, catering packages and
     * venues.
     */
    fun showSection(title: String, items: List<FeaturedItem>)

    fun showRetry()

    fun showNoResults()

    /**
     * Show the empty view
     */
    fun showEmptyState()

    fun updateBadge(messageCount: Int, orderCount: Int, notificationCount: Int)

    fun showAlert(title: String, message: String)

    fun dismiss()


    fun showHeader(header: HomeHeader)

    /**
     * Display offset for the scroll view
     */
    fun setScrollOffset(partial: Int, full: Int)

    /**
     * The presenter supplies the yes and no actions, and the view runs them.
     */
    fun setDialogActions(yes: () -> Unit, no: () -> Unit)

    fun setOnSearchListener(listener: (String) -> Unit)


    fun showToast(message: String)

    //RESERVATION
    override fun showLoading()

    override fun hideLoading()

    fun showTimeSlot(open: Int, close: Int, interval: Int)

    fun showContent()

    fun hideProgress()

    fun setPageCount(total: Int, current: Int)

    fun showPageIndicator(total: Int, current: Int)

    /**
     * The five strings are positional, so the implementing view and the presenter must agree on
     * their order.
     */
    fun setOnReservationSubmit(submit: (String, String, String, String, String) -> Unit)
    fun setOnSubmitListener(listener: (String, String) -> Unit)

}

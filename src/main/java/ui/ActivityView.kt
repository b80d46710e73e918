/*
 * Every method returns Unit, so the form sends nothing back through them. The only way back is the
 * pair of functions handed to navigateToLogin. Values arrive ready to display, as texts, counts,
 * DateTime slots and Coordinates. The request button and the error message are each switched by a
 * matching show and hide call.
 */
package ui

import address4.Coordinates
import app.mvp.MvpView
import app.navigation.args.ReservationArguments
import app.reservations.timeduration.TimeDurationBottomSheet
import org.joda.time.DateTime
import reservation.ReservationImage

/**
 * Contract of the reservation form (table, venue or catering package): what the form presenter
 * shows and where it sends the customer.
 */
interface ActivityView : MvpView {
    /**
     * The slots come with a ceiling in minutes that the picker receives alongside them; three
     * hours, for example, is passed as 180.
     */
    fun displayTimeSlotsForOther(timeSlots: List<TimeDurationBottomSheet.Time>, maxDurationMinutes: Int)
    fun setupPersonCountSpinner(min: Int, max: Int)
    fun showVerificationBottomsheet()
    fun showFieldError()
    fun hideErrorMessage()
    fun showDatePicker(dateText: String, year: Int, monthOfYear: Int, dayOfMonth: Int)
    fun showReservationDetails(reservationName: String, description: String, photoList: List<ReservationImage>, address: String)
    fun showTimeDurationPicker(duration: String, timeLabel: String)
    fun showErrorMessage(message: String)
    fun openDirections(coordinates: Coordinates)
    fun showRequestButton()
    fun showNorraRioUi()
    fun navigateToReservationCheckoutScreen(arguments: ReservationArguments.ReservationCheckoutArgument)
    fun navigateToLogin(isAuthenticated: () -> Unit, isCanceled: () -> Unit)
    fun updatePersonCount(count: Int)
    fun showDescription(merchantName: String)
    fun setSelectedTime(selectedTimeLabel: String)
    /**
     * Coordinates may be null here, unlike in openDirections, so an implementation must accept a
     * missing location.
     */
    fun showStaticMap(coordinates: Coordinates?)
    fun close()
    fun showNoTimeSlots()
    fun setupOccasionSpinner(occasions: Array<String>)
    fun showBusinessDetails(businessName: String, businessTagLine: String, bannerUrl: String, logoUrl: String)
    fun hideRequestButton()
    fun displayNoAvailableTimeSlotDialog(message: String)
    fun hideShimmerView()
    fun openTimeSlotSpinner()
    /**
     * Slots and labels arrive as two separate collections of different types, and the signature
     * does not tie their sizes together.
     */
    fun setupTimeSlotSpinner(timeSlots: List<DateTime>, timeLabels: Array<String>)
    fun showCateringUi()
    fun openPersonPicker(guestCount: Int)
    fun showDatePickerDialog()
    fun showDescriptionAndAddress(description: String, address: String)
}

/*
 * Drives a reservation form for table, venue or catering bookings. It loads business details,
 * picks a first date, derives selectable time slots, then checks the form and hands a checkout
 * argument to the view. Each load call fills the business fields and then runs displayFormDetails,
 * which reads merchantService's QualeFen for that date and passes it to buildTimeSlots;
 * onDateSelected repeats that date-to-slots path for later picks. The flags isDateValid,
 * isUnavailable and isFirstLoad are shared by these paths and decide both what
 * onRequestButtonClicked does and whether a dialog appears. Work runs in coroutines on
 * scopeProvider.scope, and view calls go through the nullable view, so updates after detachView
 * are dropped.
 */
package net.tornerel.module.reservations.form

import app.errors.ErrorMessages.toErrorMessage
import app.errors.ScopeHolder
import util.date.DateFormatter
import ui.ActivityView
import javax.inject.Inject
import kotlinx.coroutines.launch
import address4.Coordinates
import app.merchant2.QualeFen
import app.mvp.Presenter
import app.navigation.args.ReservationArguments
import app.navigation.args.ReservationTargetArguments
import net.tornerel.androidtoolbox.exception.TornerelDataNotAvailableException
import net.tornerel.androidtoolbox.exception.TornerelException
import net.tornerel.hungrily.api.toolbox.extension.capitalizeEachWord
import net.tornerel.hungrily.api.toolbox.extension.uppercaseMeridiem
import net.tornerel.hungrily.feature.shared.mvp.ToastType
import net.tornerel.hungrily.feature.shared.navigation.ReservationType
import app.occasion.Occasion
import org.joda.time.DateTime
import org.joda.time.DateTimeFieldType
import org.joda.time.LocalDateTime
import org.joda.time.format.DateTimeFormat
import app.cart.events.ProfileService
import app.service.BooleanFlagStore
import app.service.InitializationService
import app.service.MerchantService
import app.service.ReservationService
import app.reservations.timeduration.ReservationMapper
import app.reservations.timeduration.TimeDurationBottomSheet

/**
 * type must be assigned before any load, date or request call, because every path branches on it.
 */
class ReservationFormPresenter @Inject constructor(
    private val scopeProvider: ScopeHolder,
    private val reservationService: ReservationService,
    private val sessionService: BooleanFlagStore,
    private val profileService: ProfileService,
    private val merchantService: MerchantService,
    private val initializationService: InitializationService

) : Presenter {


    /**
     * Nullable so detachView can release it; every call below uses ?. and is skipped while no view
     * is attached.
     */
    var view : ActivityView? = null
    lateinit var type : ReservationType
    lateinit var args: ReservationTargetArguments.ReservationTarget
    lateinit var selectedDate : LocalDateTime
    /**
     * Set only by the non-table branch of buildTimeSlots; reading startTime or endTime for a
     * non-table type before that throws UninitializedPropertyAccessException.
     */
    lateinit var selectedTimeRange: TimeRange
    var merchantInfo: Coordinates? = null


    private lateinit var businessName: String
    private var businessAddress = ""
    private var businessPhone = ""
    var partySize = -404
    var merchantId = -404
    var branchId = -404
    /**
     * Gate for onRequestButtonClicked: showUnavailable clears it and a successful slot build sets
     * it again.
     */
    private var isDateValid = true
    /**
     * Stays true until a load finishes, so unavailability found while the first form is built
     * shows the empty slot state without a dialog.
     */
    private var isFirstLoad = true
    /**
     * Set from the day's isClosed and by showUnavailable; with a non-table type it selects the
     * time-specific message in onRequestButtonClicked.
     */
    private var isUnavailable = false
    var guestCount = 1
    var guestCountCopy = 1
    /**
     * Holds the fetched maxCapacity, which becomes the upper bound of the non-table person count
     * spinner.
     */
    private var durationHours = 1
    /**
     * Read as the checkout purpose; a blank value blocks the request with an occasion warning. It
     * is distinct from the remarks parameter of onRequestButtonClicked.
     */
    var remarks = ""
    private lateinit var logoUrl: String
    var occasion = ""
    var dateText = ""

    private val fullDateFormatter = DateTimeFormat.forPattern("E, MMMM dd, yyyy")
    private val longDateFormatter = DateTimeFormat.forPattern("MMMM dd, yyyy")
    /**
     * Twelve-hour clock with a meridiem marker, e.g. 14:30 prints as 02:30 PM in an English
     * locale.
     */
    private val timeFormatter = DateTimeFormat.forPattern("hh:mm a")
    private val monthDayFormatter = DateTimeFormat.forPattern("MMMM dd")


    override fun detachView() {
        view = null
    }


    /**
     * Fetches table form details, shows them, then suspends in displayFormDetails for the first
     * date and slots before revealing the request button and ending the first load.
     */
    fun loadTableReservation(){
        scopeProvider.scope.launch {

            try {
                val reservationDetails  = reservationService.fetchTableReservationFormDetails(partySize,merchantId)
                merchantInfo = reservationDetails.coordinates
                businessName = reservationDetails.name
                logoUrl = reservationDetails.logoUrl
                businessPhone = reservationDetails.address
                // The subtitle joins the formatted preparation time and capitalized tags with " ∙
                // ". If the time part is blank, only the tags are shown. If the tags are blank,
                // only the time is shown.
                view?.let { view ->
                    var branchType = reservationDetails.preparationTime.formatTimeRange()
                    var tags = reservationDetails.shortDescription.capitalizeEachWord()
                    if (branchType.isNotBlank() && tags.isNotBlank()) {
                        branchType += " ∙ $tags"
                    } else if (branchType.isBlank()) {
                        branchType = tags
                    }

                    view.showBusinessDetails(
                        businessName,
                        branchType,
                        reservationDetails.bannerUrl,
                        reservationDetails.logoUrl
                    )
                }
                view?.showDescriptionAndAddress(reservationDetails.description,reservationDetails.address)
                view?.showStaticMap(merchantInfo)
                // The minimum capacity is both the spinner floor and the starting guest count.
                durationHours = reservationDetails.maxCapacity
                guestCountCopy = reservationDetails.minCapacity
                guestCount = guestCountCopy
                // Runs before isFirstLoad is cleared, so an unavailable first date never raises
                // the dialog.
                displayFormDetails(reservationDetails.occasions)
                view?.updatePersonCount(guestCount)
                view?.hideShimmerView()
                view?.showRequestButton()
                isFirstLoad = false

            }catch (exception : TornerelException){
                // Missing store hours end the screen once the alert is dismissed. Any other
                // TornerelException offers a retry that reruns this whole load.
                if (exception is TornerelDataNotAvailableException ){
                    view?.showAlertDialog(message = "No store hours found. Please try again later.",
                        onButtonClicked = {
                            view?.close()
                        })
                }else{
                    view?.showConfirmDialog( message = exception.toErrorMessage(),onPositiveClicked = {
                        loadTableReservation()

                    }, onNegativeClicked = {
                        view?.close()
                    })
                }
            }
        }
    }






    /**
     * Builds the slot list for one day from its QualeFen. TABLE gets half-hour samples fed to a
     * spinner. Other types get half-hour start times plus a duration count, and the earliest start
     * is preselected. An empty result marks the date unavailable instead.
     */
    private fun buildTimeSlots(
        date: LocalDateTime,
        qualeFen: QualeFen,
    ) {
        val timeSlots = mutableListOf<String>()
        val timeRanges = mutableListOf<DateTime>()

        val ranges = qualeFen.timeRange

        val today = DateTime()
        // Only the clock time of startRaw is kept; its date is replaced by today's.
        val startDate = DateTime(ranges.startRaw).withDate(today.get(DateTimeFieldType.year()), today.get(DateTimeFieldType.monthOfYear()), today.get(DateTimeFieldType.dayOfMonth()))
        // non-table reservations stop four hours before the end of the store hours
        val endDate = with(ReservationMapper) { if (type == ReservationType.TABLE) ranges.toJodaDateTime() else ranges.toJodaDateTime().minusHours(4) }
        var count = 1
        // For the current date sampling starts an hour from now, e.g. at 10:47 the first sample is
        // 11:47.
        var sampleTime = if (DateFormatter.isToday(date.toDateTime())) DateTime().plusMinutes(60) else startDate
        // Before opening, sampling begins at opening instead.
        if (sampleTime < startDate) sampleTime = startDate
        while (sampleTime in startDate..endDate) {
            // Minutes are rounded down to the half hour, so 11:47 is listed as 11:30.
            val min = if (sampleTime.minuteOfHour < 30) 0 else 30
            val label = sampleTime.withHourOfDay(sampleTime.hourOfDay).withMinuteOfHour(min).let {
                timeFormatter.print(it).uppercaseMeridiem()
            }
            timeSlots.add(label)
            timeRanges.add(sampleTime.withMinuteOfHour(min))
            sampleTime = if(type == ReservationType.TABLE) {
                sampleTime.plusMinutes(30)
            } else {
                sampleTime.plusHours(1)
            }
            // Inside the loop startDate <= endDate always holds, so count ends as one more than
            // the number of samples taken.
            if (startDate <= endDate){

                count++
            }
        }


        // A non-empty table result resets isDateValid so an earlier unavailable pick no longer
        // blocks the request.
        if(type == ReservationType.TABLE) {
            if (timeSlots.isEmpty()) {
                showUnavailable(getUnavailableMessage(date))
                return
            }

            val time = timeRanges.first()
            isDateValid = true

            view?.setupTimeSlotSpinner(timeRanges, timeSlots.toTypedArray())
        }else{
            // Caps the duration count at 4. For example, opening at 09:00 and a store end at 17:00
            // give an endDate of 13:00. The hourly pass then takes five samples, so count reaches
            // 6 and is capped to 4.
            if (count >= 4){
                count = 4
            }
            val slots = mutableListOf<TimeDurationBottomSheet.Time>()
            // Second pass over the same window in 30-minute steps. Using the example above, it
            // yields 09:00, 09:30 … 13:00, which is nine starts.
            var sampleTimeForNonTable = if (DateFormatter.isToday(date.toDateTime())) DateTime().plusHours(1) else startDate
            if (sampleTimeForNonTable < startDate) sampleTimeForNonTable = startDate
            while (sampleTimeForNonTable in startDate..endDate) {
                val min = if (sampleTimeForNonTable.minuteOfHour < 30) 0 else 30
                val label = sampleTimeForNonTable.withHourOfDay(sampleTimeForNonTable.hourOfDay).withMinuteOfHour(min).let {
                    timeFormatter.print(it).uppercaseMeridiem()
                }
                val timeRange = sampleTimeForNonTable.withHourOfDay(sampleTimeForNonTable.hourOfDay).withMinuteOfHour(min)
                sampleTimeForNonTable = sampleTimeForNonTable.plusMinutes(30)
                slots.add(TimeDurationBottomSheet.Time(label, timeRange))
            }

            if (slots.isEmpty()) {
                showUnavailable(getUnavailableMessage(date))
                return
            }

            // Preselects the earliest start with a one-hour duration, so timeRangeText reads e.g.
            // 09:00 AM - 10:00 AM.
            selectedTimeRange = TimeRange(slots.first().dateTime, 1)
            view?.displayTimeSlotsForOther(slots,count)
            view?.setSelectedTime(timeRangeText)
            isDateValid = true



        }
    }

    /**
     * Non-table counterpart of loadTableReservation. It shows the reservation's name, description,
     * images and map, then builds the person count spinner instead of a fixed count.
     */
    fun loadOtherReservation(){

        scopeProvider.scope.launch {

            try {
                // VENUE uses the venue endpoint, and every other type uses the catering package
                // endpoint.
                val reservationDetails = if (type == ReservationType.VENUE) reservationService.fetchVenueFormReservationDetails(partySize,
                    merchantId, branchId)
                else reservationService.fetchCateringPackageReservationFormDetails(partySize,merchantId,branchId)

                // These values later become reservationName and reservationDescription in the
                // checkout argument.
                businessAddress = reservationDetails.reservationName
                businessPhone = reservationDetails.description

                merchantInfo = reservationDetails.coordinates
                businessName = reservationDetails.name
                logoUrl = reservationDetails.logoUrl
                view?.showReservationDetails(businessAddress, businessPhone, reservationDetails.images!!,
                    reservationDetails.address
                )
                view?.showStaticMap(merchantInfo)

                durationHours = reservationDetails.maxCapacity
                guestCountCopy = reservationDetails.minCapacity
                guestCount = guestCountCopy
                // For CATERING and VENUE, a non-empty additionalInfo is shown through the error
                // message slot; otherwise that slot is hidden.
                when(type) {
                    ReservationType.CATERING -> {
                        val info = reservationDetails.additionalInfo
                        if(info != null && info.isNotEmpty()) view?.showErrorMessage(info)
                        else view?.hideErrorMessage()
                    }
                    ReservationType.VENUE -> {
                        val info = reservationDetails.additionalInfo
                        if(info != null && info.isNotEmpty()) view?.showErrorMessage(info)
                        else view?.hideErrorMessage()
                    }
                    else -> {
                        view?.hideErrorMessage()
                    }
                }


                displayFormDetails(reservationDetails.occasions)
                // The spinner runs from minCapacity to maxCapacity.
                view?.setupPersonCountSpinner(guestCountCopy, durationHours)
                view?.hideShimmerView()
                view?.showRequestButton()
                isFirstLoad = false

            }catch (exception : TornerelException){
                if (exception is TornerelDataNotAvailableException ){
                    // Unlike the table path, the alert's button action is empty, so the screen
                    // stays open.
                    view?.showAlertDialog("Sorry!", "No store hours found. Please try again later.")
                    { }
                }else{
                    view?.showConfirmDialog( message = exception.toErrorMessage(),onPositiveClicked = {
                        loadOtherReservation()

                    }, onNegativeClicked = {
                        view?.close()
                    }
                    )

                }
            }
        }
    }

    /**
     * Handles a date pick. It clears the chosen occasion and date text, relabels the picker, then
     * rebuilds the slots from that weekday's store hours or marks the date unavailable.
     */
    fun onDateSelected(date: LocalDateTime) {
        scopeProvider.scope.launch {

            try {
                occasion = ""
                dateText = ""
                selectedDate = date
                // Today reads as "Today, March 05, 2024". Other dates use the weekday form, e.g.
                // "Tue, March 05, 2024".
                val dateLabel = if (DateFormatter.isToday(date.toDateTime())) {
                    "Today, ".plus(longDateFormatter.print(date))
                } else {
                    fullDateFormatter.print(date)
                }

                // Joda months run 1–12, so the picker receives 0–11.
                view?.showDatePicker(dateLabel, date.year, date.monthOfYear - 1, date.dayOfMonth)

                val dayOfWeek = DateFormatter.dayOfWeekName(date)
                val storeHoursForDay = merchantService.getQualeFenForDay(dayOfWeek, partySize, merchantId)

                storeHoursForDay.let {
                    isUnavailable = storeHoursForDay.isClosed
                    if (it.isClosed.not()) {
                        buildTimeSlots(date, it)

                    } else {
                        showSelectedDateUnavailable()

                    }
                }
            }catch (exception : TornerelException){
                // When hours are missing, the date is invalidated only after the alert is
                // dismissed. Other failures close the screen.
                if (exception is TornerelDataNotAvailableException ){

                    view?.showAlertDialog(message = "No store hours found. Please select another date."){
                        isDateValid = false
                        view?.showNoTimeSlots()
                    }

                }else{
                    view?.showAlertDialog(message = exception.toErrorMessage()){
                        view?.close()
                    }

                }
            }
        }

    }

    /**
     * Checks run in order: session, then an active profile, then date validity, then a non-blank
     * occasion. Only when all pass does the view navigate to checkout.
     */
    fun onRequestButtonClicked(remarks : String) {
        scopeProvider.scope.launch {
            if(sessionService.isValid().not()) {
                // After login, launchInitAfterLogin reruns app initialization. The request itself
                // is not resubmitted.
                view?.navigateToLogin({ launchInitAfterLogin()}, { })
            } else {
                val profile = profileService.loadProfile()
                if(profile.isActive.not()) {
                    view?.showVerificationBottomsheet()
                } else {
                    scopeProvider.scope.launch {
                        if (!isDateValid) {
                            // Only non-table bookings with a chosen time range get the
                            // time-specific message. All other cases get the generic date message.
                            if (isUnavailable && type != ReservationType.TABLE) {
                                if (this@ReservationFormPresenter::selectedTimeRange.isInitialized) {
                                    // Prints e.g. "the 09:00 AM - 10:00 AM schedule is not
                                    // available", built from startTime and endTime.
                                    showUnavailable("Sorry, but the ${timeFormatter.print(startTime)} - ${timeFormatter.print(endTime)} schedule is not available. Kindly select an earlier start time or a maximum duration of 2 hours.")
                                } else showSelectedDateUnavailable()
                            } else {

                                showSelectedDateUnavailable()
                            }

                        }else{
                            // Checks the presenter's remarks property, which holds the occasion,
                            // not the remarks parameter passed in.
                            if(this@ReservationFormPresenter.remarks.isBlank()) {

                                view?.showToast(ToastType.WARNING, "Please select occasion")
                                view?.showFieldError()
                            }else{
                                val date = selectedDate.toDateTime()

                                // Moves startTime onto the selected day and returns epoch
                                // milliseconds; getTimeRangeEnd does the same for endTime.
                                fun getTimeRange() : Long {
                                    return startTime
                                        .withDayOfMonth(date.dayOfMonth)
                                        .withYear(date.year)
                                        .withMonthOfYear(date.monthOfYear)
                                        .toDate().time
                                }

                                fun getTimeRangeEnd() : Long {

                                    return endTime
                                        .withDayOfMonth(date.dayOfMonth)
                                        .withYear(date.year)
                                        .withMonthOfYear(date.monthOfYear)
                                        .toDate().time
                                }

                                // The when has no else branch, so it must cover every
                                // ReservationType. Each branch passes partySize as accountId,
                                // merchantId as branchId and branchId as reservationId.
                                fun getCheckoutArgs() : ReservationArguments.ReservationCheckoutArgument {
                                    return when(type) {

                                        ReservationType.TABLE -> {

                                            // TABLE passes the selected date's milliseconds
                                            // positionally for date, start and end alike.
                                            ReservationArguments.ReservationCheckoutArgument(
                                                accountId = partySize,
                                                branchId = merchantId,
                                                businessName = businessName,
                                                reservationName = businessAddress,
                                                reservationDescription = businessPhone,
                                                logoUrl = logoUrl,
                                                reservationId = branchId,
                                                selectedDate.toDate().time,
                                                selectedDate.toDate().time,
                                                selectedDate.toDate().time,
                                                purpose = this@ReservationFormPresenter.remarks,
                                                pax = guestCount,
                                                remarks = remarks,
                                                type = ReservationType.TABLE
                                            )
                                        }

                                        ReservationType.VENUE -> {
                                            ReservationArguments.ReservationCheckoutArgument(
                                                accountId = partySize,
                                                branchId = merchantId,
                                                businessName = businessName,
                                                reservationName = businessAddress,
                                                reservationDescription = businessPhone,
                                                logoUrl = logoUrl,
                                                reservationId = branchId,
                                                reservationDateTime = date.toDate().time,
                                                reservationStartTime = getTimeRange(),
                                                reservationEndTime = getTimeRangeEnd(),
                                                purpose = this@ReservationFormPresenter.remarks,
                                                pax = guestCount,
                                                remarks = remarks,
                                                type = ReservationType.VENUE
                                            )


                                        }

                                        ReservationType.CATERING -> ReservationArguments.ReservationCheckoutArgument(
                                            accountId = partySize,
                                            branchId = merchantId,
                                            businessName = businessName,
                                            reservationName = businessAddress,
                                            reservationDescription = businessPhone,
                                            logoUrl = logoUrl,
                                            reservationId = branchId,
                                            reservationDateTime = date.toDate().time,
                                            reservationStartTime = getTimeRange(),
                                            reservationEndTime = getTimeRangeEnd(),
                                            purpose = this@ReservationFormPresenter.remarks,
                                            pax = guestCount,
                                            remarks = remarks,
                                            type = ReservationType.CATERING
                                        )


                                    }
                                }

                                view?.navigateToReservationCheckoutScreen(getCheckoutArgs())
                            }
                        }

                    }
                }
            }
        }

    }


    companion object {
        /**
         * Shows loading around initializationService.initialize. On failure it offers a retry that
         * calls itself again; declining just hides loading.
         */
        private fun ReservationFormPresenter.launchInitAfterLogin() {
            scopeProvider.scope.launch {
                try {
                    view?.showLoading()
                    initializationService.initialize()
                    view?.hideLoading()
                } catch (e: TornerelException) {
                    view?.hideLoading()
                    view?.showConfirmDialog(
                        message = e.toErrorMessage(),
                        onPositiveClicked = { launchInitAfterLogin() },
                        onNegativeClicked = { view?.hideLoading() }
                    )
                }
            }
        }


        /**
         * Picks the form's first date: today for TABLE, five days ahead otherwise. It fills the
         * occasion spinner and picker, then builds that day's slots. Any TornerelException here
         * marks the date unavailable instead of surfacing an error.
         */
        suspend fun ReservationFormPresenter.displayFormDetails(occasions: List<Occasion>) {
            val date =    if (type != ReservationType.TABLE) LocalDateTime().plusDays(5) else LocalDateTime()


            val dateLabel = fullDateFormatter.print(date)
            // Must be set before showSelectedDateUnavailable, whose default message reads
            // selectedDate.
            selectedDate = date
            view?.setupOccasionSpinner(occasions.map{it.occasion}.toTypedArray())
            view?.showDatePicker(dateLabel, date.year, date.monthOfYear - 1, date.dayOfMonth)


            try {
                val dayOfWeek = DateFormatter.dayOfWeekName(selectedDate)
                val storeHoursForDay = merchantService.getQualeFenForDay(dayOfWeek, partySize, merchantId)
                isUnavailable = storeHoursForDay.isClosed
                if (!isUnavailable) buildTimeSlots(date,storeHoursForDay ) else showSelectedDateUnavailable()
            }catch (exception : TornerelException){
                showSelectedDateUnavailable()
            }
        }

        private const val DEFAULT_FLAG = 0
    }



/**
 * TABLE uses the selected date itself. Other types take the selected range's start clock time on
 * the selected day.
 */
val startTime: DateTime
    get() {

        if (type == ReservationType.TABLE) return selectedDate.toDateTime()
        selectedTimeRange.apply {
            return start.withDate(selectedDate.year, selectedDate.monthOfYear, selectedDate.dayOfMonth)

        }
    }

    /**
     * The start plus the range's hours, put on the selected day. For example, 09:00 with 2 hours
     * on June 10 gives 11:00 on June 10.
     */
    val endTime: DateTime
        get() {

            if (type == ReservationType.TABLE) return selectedDate.toDateTime()
            else selectedTimeRange.apply {
            val endTime = start.plusHours(hours)
            return endTime.withDate(selectedDate.year, selectedDate.monthOfYear, selectedDate.dayOfMonth)
        }

    }


/**
 * Only the end part goes through uppercaseMeridiem here.
 */
val timeRangeText: String
    get() {
        val startTime = timeFormatter.print(startTime)
        val endTime = timeFormatter.print(endTime)
        return (startTime).plus(" - ").plus(endTime.uppercaseMeridiem())
    }


    //===========================dialog===========================

    private fun getUnavailableMessage(date: LocalDateTime) : String {
        // Today is named "Today". Other dates print as month and day, e.g. "June 10".
        val dateString = if (DateFormatter.isToday(date.toDateTime())) {
            "Today"
        } else {
            monthDayFormatter.print(date)
        }

        return "Sorry, but $dateString is not available, Kindly select another date."
    }

    /**
     * Marks the date invalid and unavailable and empties the slot view. A dialog is raised only
     * after the first load, and a null message becomes an empty one.
     */
    private fun showUnavailable(message: String? = null) {
        isDateValid = false
        isUnavailable = true
        view?.showNoTimeSlots()
        if (!isFirstLoad)view?.displayNoAvailableTimeSlotDialog(message.orEmpty())

    }

    /**
     * Defaults the message to the currently selected date.
     */
    private fun ReservationFormPresenter.showSelectedDateUnavailable(message: String = getUnavailableMessage(selectedDate)) = showUnavailable(message)

}

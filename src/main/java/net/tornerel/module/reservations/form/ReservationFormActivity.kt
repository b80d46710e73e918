/*
 * Hosts the reservation form for table, catering and venue targets and acts as the view that
 * ReservationFormPresenter drives. onCreate reads the target from the intent, attaches itself to
 * the presenter, shows a loading layout and starts the load that matches the target type. The
 * presenter then calls back into the show/setup methods to fill the form and wire its pickers. The
 * user's choices of time, guest count, occasion and date are written straight into presenter
 * fields. Submitting goes through login or verification and then the checkout screen, whose result
 * either opens a dialog or is returned to the caller before the activity finishes.
 */
package net.tornerel.module.reservations.form

import android.annotation.SuppressLint
import android.app.Activity
import android.app.Dialog
import android.content.Context
import android.content.Intent
import android.graphics.Typeface
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.View
import android.widget.AdapterView
import android.widget.ArrayAdapter

import androidx.core.content.ContextCompat

import app.ui.dialog.AlertDialogFragment
import callbacks.DatePickerCallback
import app.network.setOnClick
import app.ui.form.EditorBinding
import app.ui.form.ReservationShimmerBinding as ReservationFormActivityVenueOtherShimmerItemBinding
import viewutil.showDialog as showBottomSheet
import viewutil.showDialog as showDialogFragment
import com.tsongkha.spinnerdatepicker.DatePickerDialogBuilder
import app.image.ImageLoader
import intents.DataMapperUtils
import app.navigation2.AuthenticationLauncher
import app.navigation2.ReservationCheckoutLauncher
import address4.Coordinates
import app.model3.Bounds
import reservation.ReservationImage
import app.navigation.args.ReservationArguments
import app.navigation.args.ReservationTargetArguments
import pager.PhotoPagerAdapter
import reservationform.ReservationClickListener
import reservationform.ReservationLongClickListener
import reservationform.ReservationRunnable
import reservationform.ReservationSecondLongClickListener
import reservationform.ReservationSpinnerAdapter
import app.reservations.timeduration.TimeDurationBottomSheet
import ui.ActivityView
import app.view.ImageLoaderHelper
import app.view.KeyboardUtils
import util.date.setItalicTextAndColor
import util.date.setTextColorAndLayout

import net.tornerel.hungrily.R
import net.tornerel.hungrily.api.toolbox.extension.capitalizeEachWord
import net.tornerel.hungrily.feature.shared.mvp.HungrilyActivity
import net.tornerel.hungrily.feature.shared.mvp.ToastType
import net.tornerel.hungrily.feature.shared.navigation.ReservationType
import net.tornerel.hungrily.feature.shared.navigation.commands.AuthenticateNavCommand
import net.tornerel.hungrily.feature.shared.sheets.verification.VerificationBottomSheetDialog

import org.joda.time.DateTime
import org.joda.time.LocalDateTime

import javax.inject.Inject

import java.util.Locale

class ReservationFormActivity : HungrilyActivity(), ActivityView {

    /**
     * Owns the form state: selected times, guest count, remarks and the target ids. It calls this
     * activity back through its nullable view property.
     */
    @Inject
    lateinit var presenter: ReservationFormPresenter

    /**
     * Supplies two string resource ids: max names the value used as the static map key, and min
     * names the format string for the static map URL.
     */
    @Inject
    lateinit var appGoogleMapRequirement: Bounds

    /**
     * Shared loader for the venue photos, banner, logo and static map, always paired with a
     * placeholder drawable.
     */
    @Inject
    lateinit var imageLoader: ImageLoader

    /**
     * Injected as ReservationArguments but used only after a cast to ReservationCheckoutLauncher.
     * The cast throws if the binding supplies another type.
     */
    @Inject
    lateinit var checkoutNavCommand: ReservationArguments

    /**
     * Assigned only in displayTimeSlotsForOther. showTimeDurationPicker reads it, so calling that
     * method first throws UninitializedPropertyAccessException.
     */
    private lateinit var  timeDurationPicker :TimeDurationBottomSheet

    /**
     * Kept in a field so the success dialog's confirm action can dismiss the same sheet that
     * opened it.
     */
    private var verificationBottomSheet: VerificationBottomSheetDialog? = null

    /**
     * Built in showDatePicker and only shown in showDatePickerDialog, so a date picker request
     * before showDatePicker throws UninitializedPropertyAccessException.
     */
    private lateinit var datePicker: Dialog

    companion object ReservationNavigator {
        /**
         * Stores the target in the extras under the same key that onCreate reads back. onCreate
         * throws if that key is absent.
         */
        fun createIntent(
            context: Context,
            args: ReservationTargetArguments.ReservationTarget,
        ): Intent =
            Intent(context, ReservationFormActivity::class.java).apply {
                putExtras(
                    Bundle().apply {
                        putParcelable("feature-reservation-args.ids", args)
                    }
                )
            }
    }

    /**
     * Cast to AuthenticationLauncher both when registering in onCreate and when launching in
     * navigateToLogin.
     */
    @Inject
    lateinit var  authenticateNavCommand: AuthenticateNavCommand

    /**
     * Inflated lazily on first access, which is the setContentView call in onCreate, so every
     * later binding reference shares one view tree.
     */
    internal val binding: EditorBinding by lazy {
        EditorBinding.inflate(layoutInflater)
    }

    /**
     * Used for catering and venue targets. It swaps the table time spinner for the combined
     * time/duration label and builds the bottom sheet that showTimeDurationPicker later opens.
     */
    override fun displayTimeSlotsForOther(
        timeSlots: List<TimeDurationBottomSheet.Time>,
        maxDurationMinutes: Int
    ) {

        binding.titleTwelve.visibility = View.VISIBLE
        binding.spinner.visibility = View.GONE
        binding.titleSix.visibility = View.GONE
        binding.photoImage.visibility = View.VISIBLE

        timeDurationPicker = TimeDurationBottomSheet(timeSlots, maxDurationMinutes).apply {
            // Both time and duration are asserted non-null. The time's dateTime and the duration's
            // value become the presenter's selected range, and their labels are kept so the sheet
            // can be reopened with the same choice.
            onSelectionConfirmed = { time, duration ->
                this@ReservationFormActivity.timeDurationPicker.dismissAllowingStateLoss()
                this@ReservationFormActivity.presenter.selectedTimeRange = TimeRange(time!!.dateTime, duration!!.value)
                this@ReservationFormActivity.presenter.occasion=duration.label
                this@ReservationFormActivity.presenter.dateText=time.label
                this@ReservationFormActivity.presenter.view?.setSelectedTime(this@ReservationFormActivity.presenter.timeRangeText)
            }

            onDismissed = { }
        }
    }

    /**
     * Replaces the fixed guest count row with a spinner listing every count from min to max
     * inclusive. For example, min 2 and max 5 gives four entries, while min greater than max gives
     * an empty list.
     */
    override fun setupPersonCountSpinner(min: Int, max: Int) {

        binding.optionsFive.visibility = View.GONE
        binding.optionsSix.visibility = View.VISIBLE

        val personCounts = mutableListOf<String>()

        // Each label comes from the plural resource, so wording follows the count's quantity
        // rules.
        for (i in min..max) {
            personCounts.add(getPersonCountLabel(i))
        }

        val adapter = ArrayAdapter(
            this@ReservationFormActivity,
            R.layout.reservation_person_count_spinner_item,
            personCounts.toList()
        )

        binding.provincePicker.adapter = adapter

        // Any selection, or none, clears the field's stroke back to the normal drawable.
        binding.provincePicker.onItemSelectedListener = object : AdapterView.OnItemSelectedListener {
            override fun onItemSelected(
                parent: AdapterView<*>?,
                view: View?,
                position: Int,
                id: Long
            ) {
                this@ReservationFormActivity.binding.optionsSix.background =
                    ContextCompat.getDrawable(
                        this@ReservationFormActivity,
                        R.drawable.reservation_field_line_stroke
                    )
                // The guest count is an offset from guestCountCopy rather than a parse of the
                // label. For example, with guestCountCopy 2 and position 3 the count becomes 5.
                // Position -1 keeps the base value.
                this@ReservationFormActivity.presenter.guestCount =
                    if (position == -1) {
                        this@ReservationFormActivity.presenter.guestCountCopy
                    } else {
                        this@ReservationFormActivity.presenter.guestCountCopy + position
                    }
            }

            override fun onNothingSelected(parent: AdapterView<*>?) {
                this@ReservationFormActivity.binding.optionsSix.background =
                    ContextCompat.getDrawable(
                        this@ReservationFormActivity,
                        R.drawable.reservation_field_line_stroke
                    )
        }
        }

        binding.provincePicker.visibility = View.VISIBLE
    }

    /**
     * Uses count both to pick the plural form and as the format argument.
     */
    private fun getPersonCountLabel(count: Int): String = resources.getQuantityString(
        R.plurals.person,
        count,
        count
    )

    /**
     * Inflates the loading layout from the stub and wires its back button to close the screen. A
     * ViewStub can be inflated only once, so this must run a single time per activity; onCreate is
     * that call.
     */
    fun showShimmerView(){
        val inflated =
            ReservationFormActivityVenueOtherShimmerItemBinding.bind(
                binding.stub.inflate()
            )
        inflated.apply {
            setOnClick(rlShimmerBtnBack) {
                finish()
            }
        }
    }
    /**
     * Creates a new sheet on every call and replaces the field, so the confirm action dismisses
     * the most recent sheet.
     */
    override fun showVerificationBottomsheet() {
        verificationBottomSheet = VerificationBottomSheetDialog.newInstance()
        verificationBottomSheet?.setListener(object : VerificationBottomSheetDialog.DialogListener{
                override fun onAction(
                    type: Context,
                    view: View
                ) {
                    // Hides the soft keyboard for the view the sheet reports on its action.
                    KeyboardUtils.hideKeyboard(view)
                }

                // Shows a non-cancelable confirmation. The sheet stays open underneath until the
                // user taps OK.
                override fun onVerificationSuccess() {
                    AlertDialogFragment().apply {
                        setTitle("Verification complete")
                        setCancelable(false)
                        setMessage(
                            this@ReservationFormActivity.getString(
                                R.string.verificationbottomsheet_success_message,
                                this@ReservationFormActivity.getString(R.string.app_name)
                            )
                        )
                        setConfirmButton(this@ReservationFormActivity.getString(android.R.string.ok)) {
                            verificationBottomSheet?.dismissAllowingStateLoss()
                        }
                    }.showDialogFragment(supportFragmentManager, "verification_dialog")
                }
            })
            verificationBottomSheet?.showBottomSheet(supportFragmentManager, "verification_bottomsheet")
    }


    /**
     * Scrolls to the occasion field and marks it with the error stroke. The occasion spinner's
     * listener puts the normal stroke back on the next selection.
     */
    override fun showFieldError() {
        binding.reservationScroll.smoothScrollTo(
            0,
            binding.optionsFour.top
        )
        binding.optionsFour.background = ContextCompat.getDrawable(
            this@ReservationFormActivity,
            R.drawable.reservation_error_field_line_stroke
        )
    }

    /**
     * Pairs with showErrorMessage: optionsThree is the error row and titleFour holds its text.
     */
    override fun hideErrorMessage() {
        binding.optionsThree.visibility=View.GONE
    }

    /**
     * Rebuilds the date picker dialog without showing it. The supplied year, month and day become
     * the initial selection, and dateText is written to the date label.
     */
    override fun showDatePicker(dateText: String, year: Int, monthOfYear: Int, dayOfMonth: Int) {
        binding.titleThree.setText(dateText)
        // Tables can be booked from today. Every other type must start at least five days after
        // today.
        val now = if (presenter.type == ReservationType.TABLE) {
            LocalDateTime().toLocalDate()
        }else{
            LocalDateTime().plusDays(5).toLocalDate()
        }

        // The latest selectable day is five years after the earliest. For a catering target that
        // is five years after the day five days from now.
        val lastDate =
            now.plusYears(5)

        datePicker = DatePickerDialogBuilder().apply {
            context = this@ReservationFormActivity
            setMinDate(
                now.year,
                now.monthOfYear-1,
                now.dayOfMonth
            )
            setMaxDate(
                lastDate.year,
                lastDate.monthOfYear,
                lastDate.dayOfMonth
            )
            setOnDisplayingDatesChanges = true
            showMonthName = true
            datePickerThemeId = R.style.DatePickerSpinnerStyle
            setCurrentDate(year, monthOfYear, dayOfMonth)
            // Handling of the picked date is left to DatePickerCallback, which gets this activity.
            onDateSelected = DatePickerCallback(this@ReservationFormActivity)
        }.build()
    }

    /**
     * Fills the catering/venue header: name, optional description, photo pager and address. A
     * blank address gets the dimmed italic fallback text.
     */
    @SuppressLint("DefaultLocale")
    override fun showReservationDetails(
        reservationName: String,
        description: String,
        photoList: List<ReservationImage>,
        address: String
    ) {

        binding.titleFourteen.text = reservationName.capitalizeEachWord()
        binding.titleEight.text = reservationName.capitalizeEachWord()

        if (description.isBlank()) {
            binding.titleSeven.visibility = View.GONE
        } else {
            binding.titleSeven.visibility = View.VISIBLE
            // Sentence-cases the description. For example, "GRAND HALL" becomes "Grand hall".
            binding.titleSeven.text =
                description.lowercase(Locale.ROOT).replaceFirstChar {
                    it.uppercase(Locale.ROOT)
                }
        }

        val isPhotoListEmpty = photoList.isEmpty()

        // The pager and tabs are set up only when photos exist. The visibility checks below handle
        // the empty case.
        if (!isPhotoListEmpty) {
            val photos = photoList.map { it.url }

            val pagerAdapter =
                PhotoPagerAdapter(
                    images = photos,
                    isCircular = true,
                    imageLoader = { imageView, s ->
                        ImageLoaderHelper.loadImageWithPlaceholder(
                            imageLoader = imageLoader,
                            imageView = imageView,
                            url = s,
                            placeholder = R.drawable.ic_venue_catering_placeholder,
                        )
                    }
                )

            binding.pager.adapter = pagerAdapter
            binding.tabs.setupWithViewPager(binding.pager)
        }

        // With no photos, the tabs disappear, the pager turns INVISIBLE so its space stays
        // reserved, and the placeholder icon shows in its place.
        binding.tabs.visibility = if (isPhotoListEmpty) {
            View.GONE
        } else {
            View.VISIBLE
        }

        binding.pager.visibility = if (isPhotoListEmpty) {
            View.INVISIBLE
        } else {
            View.VISIBLE
        }

        binding.iconThree.visibility =
            if (isPhotoListEmpty)
                View.VISIBLE
            else
                View.GONE

        binding.iconThree.setImageResource(R.drawable.ic_venue_catering_placeholder)


        // The branch sets the style as a side effect and returns the text to show, so the
        // assignment below covers both cases.
        val addressString = if (address.isBlank()) {
            binding.titleTwo.setTextColor(
                ContextCompat.getColor(this, R.color.colorOnBackgroundAlpha8)
            )
            binding.titleTwo.setTypeface(
                binding.titleTwo.typeface,
                Typeface.ITALIC
            )
            "Not Available"
        } else {
            binding.titleTwo.setTextColor(
                ContextCompat.getColor(this, R.color.colorOnBackgroundAlpha80)
            )
            binding.titleTwo.setTypeface(
                binding.titleTwo.typeface,
                Typeface.NORMAL
            )
            address
        }

            binding.titleTwo.text = addressString

    }
    /**
     * Reopens the time/duration sheet with the labels chosen before. The sheet must already exist
     * from displayTimeSlotsForOther.
     */
    override fun showTimeDurationPicker(duration: String, timeLabel: String) {
        with(timeDurationPicker) {
            savedDurationLabel = duration
            savedTimeLabel = timeLabel
        }
        timeDurationPicker.showBottomSheet(supportFragmentManager, "time_duration_bottomsheet")
    }


    override fun showErrorMessage(message: String) {
        binding.optionsThree.visibility = View.VISIBLE
        binding.titleFour.text = message
    }

    /**
     * Latitude and longitude are passed to the intent builder as decimal strings.
     */
    override fun openDirections(coordinates: Coordinates) {
        startActivity(
            DataMapperUtils.directionsIntent(coordinates.latitude.toString(), coordinates.longitude.toString())
        )
    }

    /**
     * Pairs with hideRequestButton, which uses INVISIBLE so the layout does not shift when the
     * button comes back.
     */
    override fun showRequestButton() {
        binding.saveButton.visibility = View.VISIBLE
    }

    /**
     * Sets the venue wording and posts runnable mode 0. Catering uses mode 1 and tables use mode 2
     * for the same row.
     */
    @SuppressLint("SetTextI18n")
    override fun showNorraRioUi() {
        binding.titleEleven.text = "Reserve venue for"
        binding.saveButton.text= "Request Venue"
        binding.optionsNine.visibility = View.VISIBLE
        // Posted to the view's queue, so it runs on the UI thread after the current call returns
        // rather than inline.
        binding.optionsEight.post(ReservationRunnable(this,0))
    }

    /**
     * Sets a one-shot result handler and then launches checkout. The launcher itself was
     * registered in onCreate, which clears onResult after invoking it.
     */
    override fun navigateToReservationCheckoutScreen(
        arguments:ReservationArguments.ReservationCheckoutArgument
    ) {
        val checkoutLauncher = checkoutNavCommand as ReservationCheckoutLauncher
        checkoutLauncher.onResult =
        { reservationResult ->
            if (reservationResult != null) {
                when (reservationResult.type) {
                    // For tables the confirmation goes through the navigator, and this screen
                    // closes without setting a result.
                    ReservationType.TABLE -> {
                        navigator.showDialog(
                            reservationResult.id,
                            reservationResult.type.name
                        )
                        finish()
                    }
                    else -> {
                        // The caller's ReservationFormLauncher reads the result as its own type.
                        val reservationResult = reservationResult.run { ReservationTargetArguments.ReservationResult(resultCode, id, type) }
                        // Catering and venue results go back to the caller under "key_id_result"
                        // with RESULT_OK.
                        val result = Intent().apply {
                            putExtra("key_id_result", reservationResult)
                        }
                        setResult(Activity.RESULT_OK, result)
                        finish()
                    }
                }
            }
        }
        checkoutLauncher.launcher.launch(
            arguments
        )
    }


    /**
     * Maps the login outcome to the two callbacks. NEED_VERIFICATION counts as authenticated, and
     * any other result calls neither callback.
     */
    override fun navigateToLogin(isAuthenticated: () -> Unit, isCanceled: () -> Unit) {
        (authenticateNavCommand as AuthenticationLauncher).launchAuthentication(
            AuthenticateNavCommand.Flow.LOGIN,
        ) { result ->
                when (result) {
                    AuthenticateNavCommand.Result.SUCCESS -> {
                        isAuthenticated()
                    }
                    AuthenticateNavCommand.Result.CANCELED -> {
                        isCanceled()
                    }
                    AuthenticateNavCommand.Result.NEED_VERIFICATION -> {
                        isAuthenticated()
                    }
                    else -> {

                    }
                }
            }
    }

    /**
     * Switches back to the fixed guest count row and stores the count, raised to 1 when it is 1 or
     * less, including zero and negatives.
     */
    override fun updatePersonCount(count: Int) {
        binding.optionsFive.visibility = View.VISIBLE
        binding.optionsSix.visibility = View.GONE
        presenter.guestCount = if (count <= 1) 1 else count
        // The thumb icon shows only when the count is above both 1 and guestCountCopy. For
        // example, with guestCountCopy 2, a count of 3 shows it and a count of 2 hides it.
        binding.thumbImage.visibility = if (count > 1 && count > presenter.guestCountCopy)
            View.VISIBLE
        else
            View.GONE

        // Uses the stored, clamped count, so an input of 0 is labelled as 1.
        binding.titleNine.text = getPersonCountLabel(presenter.guestCount)
    }

    override fun showDescription(merchantName: String) {
        binding.optionsSeven.visibility = View.VISIBLE
        binding.titleTen.text = merchantName
    }

    override fun setSelectedTime(selectedTimeLabel: String) {

        binding.titleTwelve.text = selectedTimeLabel
    }

    /**
     * A null position hides the whole map card. Otherwise a static map image is built from the
     * coordinates.
     */
    override fun showStaticMap(coordinates: Coordinates?) {
        if (null == coordinates) {
            binding.optionsTwo.visibility = View.GONE
        } else {
            binding.optionsTwo.visibility = View.VISIBLE
            val key = getString(appGoogleMapRequirement.max)
            // The format resource receives latitude and longitude twice, then the key, in that
            // order. Reordering these arguments changes the URL.
            val staticMapUrl = getString(
                appGoogleMapRequirement.min,
                coordinates.latitude,
                coordinates.longitude,
                coordinates.latitude,
                coordinates.longitude,
                key
            )
            ImageLoaderHelper.loadImageWithPlaceholder(
                imageLoader = imageLoader,
                imageView = binding.thumbTwo,
                url = staticMapUrl,
                placeholder = R.drawable.ic_map_place_holder
            )
        }
    }

    override fun close() {
        finish()
    }

    /**
     * Shows the empty-slots message and hides every time control. displayNoAvailableTimeSlotDialog
     * applies the same view state and also shows a dialog.
     */
    override fun showNoTimeSlots() {
        binding.titleSix.visibility = View.VISIBLE
        binding.spinner.visibility = View.GONE
        binding.photoImage.visibility = View.GONE
        binding.titleTwelve.visibility = View.GONE
    }

    /**
     * The adapter adds "Select occasion" as a hint row ahead of the given occasions.
     */
    override fun setupOccasionSpinner(occasions: Array<String>) {
        val occasionAdapter = ReservationSpinnerAdapter(
            this,
            R.layout.reservation_spinner_dropdown_item,
            R.layout.reservation_spinner_item,
            occasions.toList(),
            "Select occasion"
        )
        binding.cityPicker.adapter = occasionAdapter
        binding.cityPicker.onItemSelectedListener = object : AdapterView.OnItemSelectedListener {
            override fun onItemSelected(
                parent: AdapterView<*>?,
                view: View?,
                position: Int,
                id: Long
            ) {
                // Clears the error stroke that showFieldError may have set.
                this@ReservationFormActivity.binding.optionsFour.background =
                    ContextCompat.getDrawable(
                        this@ReservationFormActivity,
                        R.drawable.reservation_field_line_stroke
                    )
                // The first spinner row is the hint, so item indices are shifted by one
                val index = position - 1
                // Choosing the hint row resets remarks to an empty string. For example, position 3
                // stores the adapter item at index 2.
                presenter.remarks =
                    if (index == -1) {
                        ""
                    } else {
                        occasionAdapter.getItem(index)!! as String
                    }
            }

            override fun onNothingSelected(parent: AdapterView<*>?) {
                this@ReservationFormActivity.binding.optionsFour.background =
                    ContextCompat.getDrawable(
                        this@ReservationFormActivity,
                        R.drawable.reservation_field_line_stroke
                    )
            }
        }
        binding.cityPicker.visibility = View.VISIBLE
        binding.titleFive.visibility = View.GONE
    }

    /**
     * Fills the table header. Runnable mode 2 is posted like the catering and venue modes, and the
     * logo loads at a fixed 128 by 128 size.
     */
    @SuppressLint("SetTextI18n", "DefaultLocale")
    override fun showBusinessDetails(
        businessName: String,
        businessTagLine: String,
        bannerUrl: String,
        logoUrl: String
    ) {
        binding.titleEleven.text = "Reserve table for"
        binding.saveButton.text = "Request Table"
        binding.headerLayout.visibility = View.VISIBLE
        binding.titleOne.text = businessName.capitalizeEachWord()
        binding.titleFourteen.text = businessName.capitalizeEachWord()
        // The tagline is sentence-cased the same way as the description in showReservationDetails.
        binding.titleThirteen.text =
            businessTagLine.lowercase(Locale.ROOT).replaceFirstChar {
                it.uppercase(Locale.ROOT)
            }
        binding.optionsEight.post(ReservationRunnable(this, 2))
        ImageLoaderHelper.loadImageWithPlaceholder(
            imageLoader = imageLoader,
            imageView = binding.iconOne,
            url = bannerUrl,
            placeholder = R.drawable.restaurant_banner_placeholder
        )
        ImageLoaderHelper.loadImage(
            imageLoader,
            binding.badgeImage,
            logoUrl,
            R.drawable.restaurant_banner_placeholder,
            128,
            128,
            null
        )
    }

    override fun hideRequestButton() {
        binding.saveButton.visibility = View.INVISIBLE
    }

    override fun displayNoAvailableTimeSlotDialog(message: String) {
        binding.spinner.visibility = View.GONE
        binding.titleSix.visibility = View.VISIBLE
        binding.photoImage.visibility = View.GONE
        binding.titleTwelve.visibility = View.GONE
        // Non-cancelable, and its OK button only closes the dialog.
        AlertDialogFragment().apply {
            setTitle("Schedule not available")
            setCancelable(false)
            setMessage(message)
            setConfirmButton(this@ReservationFormActivity.getString(android.R.string.ok)) { }
        }.showDialogFragment(supportFragmentManager, "reservation_time_slots_dialog")
    }

    /**
     * Once inflated, a ViewStub passes visibility changes on to the inflated loading layout, so
     * this hides it.
     */
    override fun hideShimmerView() {
        binding.stub.visibility = View.GONE
    }

    /**
     * Clicking the spinner opens its dropdown as if the user had tapped it.
     */
    override fun openTimeSlotSpinner() {
        binding.spinner.performClick()
    }

    /**
     * Table flow. timeLabels supplies the text and timeSlots the values, matched by index, so both
     * must be the same length and in the same order.
     */
    override fun setupTimeSlotSpinner(
        timeSlots: List<DateTime>,
        timeLabels: Array<String>
    ) {
        binding.spinner.visibility = View.VISIBLE
        binding.titleTwelve.visibility = View.GONE
        binding.titleSix.visibility = View.GONE
        binding.photoImage.visibility = View.VISIBLE

        binding.spinner.apply {
            adapter =
                ArrayAdapter(this@ReservationFormActivity,R.layout.reservation_timeslot_spinner_item,timeLabels).apply {
                    setDropDownViewResource(R.layout.reservation_timeslot_spinner_dropdown_item)
                }
            onItemSelectedListener = object : AdapterView.OnItemSelectedListener {
                override fun onItemSelected(
                    parent: AdapterView<*>?,
                    view: View?,
                    position: Int,
                    id: Long
                ) {
                    // Only the time of day is taken from the slot. Its date is ignored.
                    val ISOseletedDate=timeSlots[position]
                    val selectedDate = presenter.selectedDate
                    // Keeps the presenter's date and replaces hour, minute and second, with
                    // milliseconds set to 0. For example, a selected day at 00:00 and a 19:30 slot
                    // give that day at 19:30:00.000.
                    presenter.selectedDate =selectedDate.withTime(
                        ISOseletedDate.hourOfDay,
                        ISOseletedDate.minuteOfHour,
                        ISOseletedDate.secondOfMinute,
                        0
                    )
                }
                override fun onNothingSelected(parent: AdapterView<*>?) {
                }
            }
        }
    }

    /**
     * Sets the catering wording and posts runnable mode 1 for the row shared with the venue and
     * table modes.
     */
    @SuppressLint("SetTextI18n")
    override fun showCateringUi() {
        binding.titleEleven.text="Reserve catering package for"
        binding.saveButton.text= "Request Catering"
        binding.optionsNine.visibility = View.VISIBLE
        binding.optionsEight.post(ReservationRunnable(this,1))
    }

    /**
     * Hands the guest count to navigator.onError.
     */
    override fun openPersonPicker(guestCount: Int) {
        navigator.onError(guestCount)
    }

    override fun showDatePickerDialog() {
        datePicker.show()
    }

    /**
     * A blank description hides its row. A blank address shows "Not specified" in dimmed italic.
     */
    override fun showDescriptionAndAddress(description: String, address: String) {

        if (!description.isBlank()) {
            binding.optionsSeven.visibility = View.VISIBLE
            binding.titleTen.text = description
        } else {
            binding.optionsSeven.visibility = View.GONE
        }

        val addressString = if (address.isBlank()) {
            binding.titleTwo.setItalicTextAndColor(
                ContextCompat.getColor(
                    this,
                    R.color.colorOnBackgroundAlpha32
                )
            )
            "Not specified"
        } else {
                binding.titleTwo.setTextColorAndLayout(
                    ContextCompat.getColor(
                        this,
                        R.color.colorOnBackgroundFlat80
                    )
                )
            address
        }

        binding.titleTwo.text = addressString

    }


    /**
     * Sets up the launchers, reads the target, attaches this activity to the presenter, starts the
     * matching load and wires every click.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(binding.root)
        val checkoutLauncher = checkoutNavCommand as ReservationCheckoutLauncher
        // Registered here because result launchers must be registered before the activity starts.
        // The handler runs the current onResult once and then drops it, so a stale handler never
        // sees a later result.
        checkoutLauncher.launcher = registerForActivityResult(
            ReservationCheckoutLauncher.ReservationCheckoutContract()
        ) { result ->
            checkoutLauncher.onResult?.invoke(result)
            checkoutLauncher.onResult = null
        }
        (authenticateNavCommand as AuthenticationLauncher).registerLauncher(this)
        // A missing target extra makes creation fail immediately instead of leaving the presenter
        // without arguments.
        presenter.args= intent.let{
            it.getParcelableExtra<ReservationTargetArguments.ReservationTarget>("feature-reservation-args.ids") ?: throw IllegalStateException(
            "No arguments found when start this Activity. " +
                    "Please use ReservationFormActivity.ARGS_RESERVATION_FORM_IDS" +
                    "as Key and pass the ReservationFormArgument"
        )}
        // Set before the calls below, because they go through presenter.view.
        presenter.view = this
            showShimmerView()
        // The request button stays hidden until the presenter calls showRequestButton.
        presenter.view?.hideRequestButton()
        // Each target type sets the presenter's ids and type before loading. Catering and venue
        // also set branchId and switch to their wording first, while tables get their wording
        // later from showBusinessDetails.
        when (val args = presenter.args) {
            is ReservationTargetArguments.ReservationTarget.Table ->  {
                presenter.apply {
                    partySize = args.accountId
                    merchantId = args.branchId
                    type = ReservationType.TABLE
                }

                presenter.loadTableReservation()
            }
            is ReservationTargetArguments.ReservationTarget.Catering -> {
                presenter.apply {
                    partySize = args.accountId
                    merchantId = args.branchId
                    branchId = args.reservationId
                    type = ReservationType.CATERING
                }
                presenter.view?.showCateringUi()
                presenter.loadOtherReservation()
            }
            is ReservationTargetArguments.ReservationTarget.Venue -> {
                presenter.apply {
                    partySize = args.accountId
                    merchantId = args.branchId
                    branchId = args.reservationId
                    type = ReservationType.VENUE
                }
                presenter.view?.showNorraRioUi()
                presenter.loadOtherReservation()
            }
        }

        binding.iconTwo.setOnClickListener(ReservationClickListener(this,0))

        setOnClick(binding.editButton){
            presenter.view?.close()
        }

        // Sends the free-text input to the presenter. The occasion choice is already stored in
        // presenter.remarks by the spinner.
        setOnClick(binding.saveButton){
            val remarks = binding.searchInput.editText.text.toString()
            presenter.onRequestButtonClicked(
                remarks
            )
        }

        // Without merchant coordinates this shows an error toast instead of starting the
        // directions intent.
        setOnClick(binding.contentLayout) {
            val directions = presenter.merchantInfo
            if (null == directions) {
                presenter.view?.showToast(ToastType.ERROR, "Directions not available!")
            } else {
                presenter.view?.openDirections(directions)
            }
        }

        // Tables open the time spinner. Other types open the duration sheet, which needs
        // displayTimeSlotsForOther to have run.
        setOnClick(binding.photoImage) {
            when (presenter.type) {
                ReservationType.TABLE -> presenter.view?.openTimeSlotSpinner()
                else -> presenter.view?.showTimeDurationPicker(presenter.occasion,presenter.dateText)
            }
        }

        setOnClick(binding.titleTwelve) {
            presenter.view?.showTimeDurationPicker(presenter.occasion,presenter.dateText)
        }

        setOnClick(binding.titleThree) {
            presenter.view?.showDatePickerDialog()
        }

        // A zero delay still defers the runnable to a later main-loop message rather than running
        // it inside the click.
        setOnClick(binding.logoImage) {
            Handler(Looper.getMainLooper()).postDelayed(
                ReservationRunnable(this,3),
                0
            )
        }

        setOnClick(binding.bannerImage) {
            Handler(Looper.getMainLooper()).postDelayed(
                ReservationRunnable(this,4),
                0
            )
        }

        setOnClick(binding.coverImage) {
            presenter.view?.showDatePickerDialog()
        }

        setOnClick(binding.optionsOne) {
            presenter.view?.openPersonPicker(presenter.partySize)
        }

        // avatarImage and thumbImage each get both a long-click and a plain-click listener, using
        // modes 1 and 2.
        binding.avatarImage.setOnLongClickListener(ReservationLongClickListener(this))

        binding.thumbImage.setOnLongClickListener(ReservationSecondLongClickListener(this))

        binding.avatarImage.setOnClickListener(ReservationClickListener(this,1))
        binding.thumbImage.setOnClickListener(ReservationClickListener(this,2))

    }

    /**
     * Detaches the view so the presenter no longer holds the destroyed activity. Calls made
     * through presenter.view then do nothing.
     */
    override fun onDestroy() {
        super.onDestroy()
        presenter.view = null
    }

}

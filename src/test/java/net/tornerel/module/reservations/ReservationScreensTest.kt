/*
 * Tests the reservation list, form and checkout screens against a BackendStub that is logged into
 * before each test. listShows() checks a list's row count and the name in its first row.
 * openForm() builds the form, keeping its controller in screen, and waits for the save button.
 * pick() passes a date through DatePickerCallback as the date dialog would. book() picks a date
 * and city, saves, sends the request from the checkout, then asks the backend through an engine
 * use case for upcoming reservations. Other tests cover a list receiving a booking's result, a
 * closed day, a sheet across re-creation and the guest count floor.
 */
package net.tornerel.module.reservations

import android.content.Intent
import android.provider.Settings
import app.history.TransactionHistoryDetailsArgument
import net.tornerel.module.feature.transactionhistory.details.TransactionHistoryDetailsActivity
import org.robolectric.Shadows.shadowOf
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import app.navigation.args.ReservationTargetArguments.ReservationTarget
import app.ui.dialog.AlertDialogFragment
import callbacks.DatePickerCallback
import net.tornerel.hungrily.R
import kotlinx.coroutines.runBlocking
import net.tornerel.hungrily.engine.EngineGraph
import net.tornerel.hungrily.engine.EngineTestSupport
import net.tornerel.hungrily.engine.core.catering.reservation.data.CateringReservationRepository
import net.tornerel.hungrily.engine.core.catering.reservation.domain.FetchCateringReservationsUseCase
import net.tornerel.hungrily.engine.core.table.data.TableReservationRepository
import net.tornerel.hungrily.engine.core.table.domain.FetchTableReservationsUseCase
import net.tornerel.hungrily.engine.core.venue.reservation.data.NorraRioRepository
import net.tornerel.hungrily.engine.core.venue.reservation.domain.FetchVenueReservationsUseCase
import net.tornerel.hungrily.engine.services.BackendLogin
import net.tornerel.hungrily.feature.shared.navigation.ReservationType
import net.tornerel.module.reservations.checkout.ReservationCheckoutActivity
import net.tornerel.module.reservations.form.ReservationFormActivity
import net.tornerel.module.reservations.list.ReservationListActivity
import net.tornerel.module.reservations.list.ReservationListArgs
import org.joda.time.DateTimeConstants
import org.joda.time.LocalDate
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.android.controller.ActivityController
import reservation.CateringServiceModel
import stubs.backend.BackendStub

/** A merchant's venue and package lists, a table, a venue and a catering package booked from the form, and the form's rules. */
@RunWith(RobolectricTestRunner::class)
class ReservationScreensTest {
    private lateinit var backend: BackendStub
    private val app get() = RuntimeEnvironment.getApplication()

    @Before
    fun setUp() {
        backend = EngineTestSupport.startBackend()
        BackendLogin.logIn(app, backend.url())
        EngineTestSupport.passLaunchNavigation()
    }

    @After
    fun tearDown() = EngineTestSupport.stopBackend(backend)

    private fun listShows(args: ReservationListArgs, name: String) {
        val list = Robolectric.buildActivity(ReservationListActivity::class.java,
            ReservationListActivity.createIntent(app, args)).setup().get()
        val rows = list.findViewById<RecyclerView>(R.id.rvReservationList)
        // Each list checked here is expected to hold exactly two rows.
        EngineTestSupport.runUntil { rows.adapter!!.itemCount == 2 }
        assertEquals(2, rows.adapter!!.itemCount)
        // Measuring and laying out over a fixed 1080 by 4000 area binds view holders, so position
        // 0 has a holder to read below.
        rows.measure(0, 0); rows.layout(0, 0, 1080, 4000)
        assertEquals(name, rows.findViewHolderForAdapterPosition(0)!!.itemView.findViewById<android.widget.TextView>(R.id.rlName).text.toString())
    }

    @Test
    fun `a merchant's venues are listed`() = listShows(ReservationListArgs(105, 1105, ReservationType.VENUE), "Garden Pavilion")

    @Test
    fun `a caterer's packages are listed`() = listShows(ReservationListArgs(106, 1106, ReservationType.CATERING), "Fiesta Package A")

    /**
     * Holds the controller from the latest openForm call so that a test can re-create that form
     * through it.
     */
    private lateinit var screen: ActivityController<ReservationFormActivity>

    private fun openForm(intent: Intent): ReservationFormActivity {
        screen = Robolectric.buildActivity(ReservationFormActivity::class.java, intent).setup()
        val form = screen.get()
        // A visible save button is taken as the form having loaded.
        EngineTestSupport.runUntil { form.binding.saveButton.visibility == View.VISIBLE }
        return form
    }

    /** Picks [date] on the form's picker, as the date dialog hands it on. */
    private fun pick(form: ReservationFormActivity, date: LocalDate) {
        // The callback takes a zero-based month, so LocalDate's one-based monthOfYear is lowered
        // by one; for example, March (3) is passed as 2.
        DatePickerCallback(form).onDateSet(com.tsongkha.spinnerdatepicker.DatePicker(form), date.year, date.monthOfYear - 1, date.dayOfMonth)
        // Waits until the presenter holds the date, so later steps see it.
        EngineTestSupport.runUntil { form.presenter.selectedDate.toLocalDate() == date }
    }

    private fun openForm(target: ReservationTarget) = openForm(ReservationFormActivity.createIntent(app, target))

    /**
     * Picks next week's Wednesday and the first occasion on the form [started], requests, and sends the request from
     * the checkout it opens; the form, the checkout's intent and the checkout.
     */
    private fun book(started: Intent, upcoming: () -> List<CateringServiceModel>): Triple<ReservationFormActivity, Intent, ReservationCheckoutActivity> {
        val form = openForm(started)
        // Wednesday of the week that holds today plus seven days, which is 3 to 9 days ahead: 3
        // from a Sunday, 9 from a Monday.
        pick(form, LocalDate().plusWeeks(1).withDayOfWeek(DateTimeConstants.WEDNESDAY))
        form.binding.cityPicker.setSelection(1)
        // The remarks are filled once the city selection has been handled; saving before that
        // point would come too soon.
        EngineTestSupport.runUntil { form.presenter.remarks.isNotEmpty() }
        form.binding.saveButton.performClick()
        // The checkout started by the form is captured as an intent and then built by hand below.
        val request = EngineTestSupport.nextStarted(ReservationCheckoutActivity::class.java.name)
        // Turns on automatic date and time and automatic time zone in the settings provider before
        // the checkout activity is created.
        Settings.Global.putInt(app.contentResolver, Settings.Global.AUTO_TIME, 1)
        Settings.Global.putInt(app.contentResolver, Settings.Global.AUTO_TIME_ZONE, 1)
        val checkout = Robolectric.buildActivity(ReservationCheckoutActivity::class.java, request).setup().get()
        checkout.findViewById<View>(R.id.buttonThree).performClick()
        // The success dialog appearing marks the request as sent.
        EngineTestSupport.runUntil { checkout.supportFragmentManager.findFragmentByTag("reservation_checkout_success_dialog") != null }
        // Exactly one upcoming reservation of this type must exist afterwards, so each booking
        // test expects to start with none.
        assertEquals(1, upcoming().size)
        return Triple(form, request, checkout)
    }

    private fun book(target: ReservationTarget, upcoming: () -> List<CateringServiceModel>) {
        // Drops the returned triple for tests that only need the booking to go through.
        book(ReservationFormActivity.createIntent(app, target), upcoming)
    }

    /**
     * Lazy, so the engine graph is first built inside a test, after setUp has logged in.
     */
    private val graph by lazy { EngineGraph(app) }

    @Test
    fun `a table is booked`() = book(ReservationTarget.Table(105, 1105)) {
        // Each booking test passes its own fetch of upcoming reservations for the type it books.
        runBlocking { FetchTableReservationsUseCase(graph.callbacks, TableReservationRepository(graph.apiClient)).execute(Unit).tableReservations.upcoming }
    }

    private fun venues() =
        runBlocking { FetchVenueReservationsUseCase(graph.callbacks, NorraRioRepository(graph.apiClient)).execute(Unit).venueReservations.upcoming }

    @Test
    fun `a venue is booked`() = book(ReservationTarget.Venue(105, 1105, 602), ::venues)

    @Test
    fun `a venue booked from the merchant's list hands its result back to the list, which opens the reservation's details`() {
        val list = Robolectric.buildActivity(ReservationListActivity::class.java,
            ReservationListActivity.createIntent(app, ReservationListArgs(105, 1105, ReservationType.VENUE))).setup().get()
        // The form this starts is captured below, and that intent is what its result is matched
        // against.
        list.navigateToForm(ReservationTarget.Venue(105, 1105, 602))
        val started = EngineTestSupport.nextStarted(ReservationFormActivity::class.java.name)
        val (form, request, checkout) = book(started, ::venues)
        val success = checkout.supportFragmentManager.findFragmentByTag("reservation_checkout_success_dialog") as AlertDialogFragment
        success.requireDialog().findViewById<View>(R.id.btnConfirm).performClick()
        // Results are handed back by hand: checkout to form, then form to list, each with the
        // intent that started the sender and the sender's result code and intent.
        shadowOf(form).receiveResult(request, shadowOf(checkout).resultCode, shadowOf(checkout).resultIntent)
        shadowOf(list).receiveResult(started, shadowOf(form).resultCode, shadowOf(form).resultIntent)

        // On the form's result, the list is expected to open the booked reservation's details and
        // finish.
        val details = EngineTestSupport.nextStarted(TransactionHistoryDetailsActivity::class.java.name)
        assertEquals(TransactionHistoryDetailsArgument(venues().single().reservationId, "VENUE", false),
            details.getParcelableExtra<TransactionHistoryDetailsArgument>("feature-transactionhistory-details-args.details"))
        assertTrue(list.isFinishing)
    }

    @Test
    fun `a catering package is booked`() = book(ReservationTarget.Catering(106, 1106, 702)) {
        runBlocking { FetchCateringReservationsUseCase(graph.callbacks, CateringReservationRepository(graph.apiClient)).execute(Unit).cateringReservations.upcoming }
    }

    @Test
    fun `a day the caterer is closed is refused with its own message`() {
        val form = openForm(ReservationTarget.Catering(106, 1106, 702))
        // Sunday of the week that holds today plus seven days, which is 3 to 9 days ahead, a day
        // this caterer is expected to refuse.
        val sunday = LocalDate().plusWeeks(1).withDayOfWeek(DateTimeConstants.SUNDAY)
        pick(form, sunday)
        EngineTestSupport.runUntil { form.supportFragmentManager.findFragmentByTag("reservation_time_slots_dialog") != null }
        val dialog = form.supportFragmentManager.findFragmentByTag("reservation_time_slots_dialog") as AlertDialogFragment
        // The date appears as "MMMM dd", so a Sunday on the 7th of June reads "June 07".
        assertEquals("Sorry, but ${sunday.toString("MMMM dd")} is not available, Kindly select another date.", dialog.message)
        assertEquals(View.VISIBLE, form.binding.titleSix.visibility)
    }

    @Test
    fun `the time and duration sheet that is up when the form is re-created comes back closed`() {
        val form = openForm(ReservationTarget.Venue(105, 1105, 602))
        pick(form, LocalDate().plusWeeks(1).withDayOfWeek(DateTimeConstants.WEDNESDAY))
        EngineTestSupport.runUntil { form.binding.titleTwelve.visibility == View.VISIBLE }
        form.binding.titleTwelve.performClick()
        // Re-creates through the stored controller and checks that the sheet's tag is gone
        // afterwards.
        EngineTestSupport.assertClosedOnRecreate(screen, "time_duration_bottomsheet")
    }

    @Test
    fun `a party size below one falls back to one guest`() {
        val form = openForm(ReservationTarget.Table(105, 1105))
        // Three taps from the starting count must still leave guestCount at 1, with the titleNine
        // label starting "1 ".
        repeat(3) { form.binding.thumbImage.performClick() }
        assertEquals(1, form.presenter.guestCount)
        assertTrue(form.binding.titleNine.text.startsWith("1 "))
    }
}

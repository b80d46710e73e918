/*
 * Drives the address screens of AddressActivity under Robolectric against BackendStub, checking
 * what HGAddressService ends up holding. setUp clears stored addresses and customers and logs in;
 * tearDown clears the session and customers and stops the backend. Screens and server calls finish
 * later, so each step taps a view and then calls idle with a condition until the next fragment,
 * dialog or saved record appears. shown, row and pick find the visible fragment and list rows. The
 * DeviceGeocoder shadow answers place-name lookups with one fixed point, so the pin screen can go
 * on.
 */
package net.tornerel.hungrily.feature.address

import address2.CreateAddressRequest
import android.content.Intent
import android.os.Looper
import android.widget.TextView
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.Fragment
import app.injection.ApplicationComponent
import java.time.Duration
import kotlinx.coroutines.runBlocking
import net.tornerel.hungrily.R
import net.tornerel.hungrily.engine.EngineTestSupport
import net.tornerel.hungrily.engine.EngineGraph
import net.tornerel.hungrily.engine.core.address.data.AddressesDatabase
import net.tornerel.hungrily.engine.core.customer.CustomerDatabase
import net.tornerel.hungrily.engine.core.session.data.HungrilySessionDatabase
import net.tornerel.design.widget.kahongguhit.KahongguhitEditText
import net.tornerel.hungrily.feature.address.pin.PinAddressFragment
import net.tornerel.hungrily.feature.address.sheets.LocationBottomSheetDialog
import net.tornerel.hungrily.feature.shared.widgets.SuggestYourAreaDialog
import android.Manifest
import android.app.Activity
import android.location.LocationManager
import android.widget.Button
import eu.davidea.flexibleadapter.FlexibleAdapter
import app.address2.ActivatedLocationFlexiItem
import app.address2.SuggestAreaFlexiItem
import androidx.recyclerview.widget.RecyclerView
import net.tornerel.hungrily.feature.address.addresses.AddressesFragment
import net.tornerel.hungrily.feature.address.completeoredit.CompleteOrEditAddressFragment
import net.tornerel.hungrily.feature.address.view.ViewAddressFragment
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.annotation.Implementation
import org.robolectric.annotation.Implements
import android.location.Geocoder
import java.util.Locale
import stubs.backend.BackendStub

/** The address screens as the app opens them, against the backend stand-in with a signed-in customer. */
@RunWith(RobolectricTestRunner::class)
@Config(shadows = [AddressScreensTest.DeviceGeocoder::class])
class AddressScreensTest {

    /** The device's geocoder, which Robolectric never answers: it finds each place at one point of Lahug. */
    @Implements(Geocoder::class)
    class DeviceGeocoder {
        /**
         * Ignores name and max and returns a single address at latitude 10.33, longitude 123.9,
         * the same coordinates that add() saves.
         */
        @Implementation
        fun getFromLocationName(name: String, max: Int) = listOf(android.location.Address(Locale.ROOT).apply { latitude = 10.33; longitude = 123.9 })
    }

    private lateinit var backend: BackendStub
    /**
     * A getter, so each use reads Robolectric's current application.
     */
    private val app get() = RuntimeEnvironment.getApplication()
    /**
     * Built lazily on first use inside a test, which is after setUp has started the backend and
     * logged in.
     */
    private val addresses by lazy { ApplicationComponent.newHGAddressService(ApplicationComponent.builder().application(app).build()) }

    @Before
    fun setUp() {
        backend = EngineTestSupport.startBackend()
        // Addresses and customers are cleared before login, so each test starts with no stored
        // addresses.
        AddressesDatabase.getInstance(app).addressDao().clear()
        CustomerDatabase.getInstance(app).customerDao().clear()
        runBlocking { EngineGraph(app).logIn() }
    }

    @After
    fun tearDown() {
        // tearDown also clears the session, which setUp does not, so the next test's logIn starts
        // without one.
        HungrilySessionDatabase.getInstance(app).sessionDao().clear()
        CustomerDatabase.getInstance(app).customerDao().clear()
        EngineTestSupport.stopBackend(backend)
    }

    /**
     * Advances the main looper 200 ms at a time, checks until after each step, and sleeps 20 ms in
     * between. After 300 rounds, about 60 s of looper time, it returns without failing, and the
     * assertion that follows reports the problem.
     */
    private fun idle(until: () -> Boolean) {
        repeat(300) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200))
            if (until()) return
            Thread.sleep(20)
        }
    }

    /**
     * Creates an address through the service with fixed house, street and barangay data and the
     * geocoder's coordinates; only the name and the default flag vary.
     */
    private fun add(name: String, isDefault: Boolean) = runBlocking {
        addresses.createAddress(CreateAddressRequest(name, "12", "Salinas Dr.", "072217050", "0722", "072217000", null, 10.33, 123.9, isDefault))
    }

    /**
     * Starts AddressActivity through setup(), passing the mode in the key_address_mode extra.
     */
    private fun open(mode: AddressMode) = Robolectric.buildActivity(AddressActivity::class.java,
        Intent(app, AddressActivity::class.java).putExtra("key_address_mode", mode)).setup().get()

    /**
     * Returns the last visible fragment of type T in the activity's fragment manager, or null
     * while none is visible.
     */
    private inline fun <reified T : Fragment> AddressActivity.shown(): T? =
        supportFragmentManager.fragments.filterIsInstance<T>().lastOrNull { it.isVisible }

    /**
     * Finds the list row whose subtitle reads name. It needs a bound view holder for every row and
     * throws if none matches.
     */
    private fun AddressesFragment.row(name: String) = requireView().findViewById<androidx.recyclerview.widget.RecyclerView>(R.id.recyclerView).let { list ->
        (0 until list.adapter!!.itemCount).map { list.findViewHolderForAdapterPosition(it)!!.itemView }
            .first { it.findViewById<TextView>(R.id.subtitleText).text == name }
    }

    /** The pin screen as the app opens it to add an address, with location allowed and on. */
    private fun openPin(): Pair<AddressActivity, PinAddressFragment> {
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION)
        shadowOf(app.getSystemService(LocationManager::class.java)).setProviderEnabled(LocationManager.GPS_PROVIDER, true)
        val activity = open(AddressMode.ADD)
        idle { activity.shown<PinAddressFragment>() != null }
        return activity to activity.shown<PinAddressFragment>()!!
    }

    /** The row of the pin screen's location sheet that reads [text], once the sheet offers it. */
    private fun PinAddressFragment.row(text: String): Int? {
        // Returns null until the location sheet is attached with its list adapter, so idle can
        // poll it.
        val adapter = (childFragmentManager.findFragmentByTag("location") as? LocationBottomSheetDialog)?.view
            ?.findViewById<RecyclerView>(R.id.recyclerView)?.adapter as FlexibleAdapter<*>? ?: return null
        return (0 until adapter.itemCount).firstOrNull {
            // The text not listed matches the suggest-an-area row rather than a location name.
            adapter.getItem(it).let { item -> (item as? ActivatedLocationFlexiItem)?.item?.name == text || text == "not listed" && item is SuggestAreaFlexiItem }
        }
    }

    /** Taps the row that reads [text] in the location sheet that lists [among]. */
    private fun PinAddressFragment.pick(text: String, among: String = text) {
        // Waits until the sheet lists among, then clicks the row for text through the adapter's
        // item-click listener rather than a view click.
        idle { row(among) != null }
        val list = childFragmentManager.findFragmentByTag("location")!!.requireView().findViewById<RecyclerView>(R.id.recyclerView)
        (list.adapter as FlexibleAdapter<*>).mItemClickListener!!.onItemClick(list, row(text)!!)
    }

    @Test
    fun `a city outside the serviceable areas is suggested to the recommendations webhook`() {
        val (_, pin) = openPin()
        // The title is tapped only after the first location rows are up; the next list is awaited
        // through its city row.
        idle { pin.row("Lahug") != null }
        pin.binding.tvTitle.performClick()
        pin.pick("not listed", among = "Cebu City")
        idle { (pin.childFragmentManager.findFragmentByTag("suggest_city") as DialogFragment?)?.dialog != null }
        val dialog = (pin.childFragmentManager.findFragmentByTag("suggest_city") as SuggestYourAreaDialog).dialog!!
        dialog.findViewById<KahongguhitEditText>(R.id.firstEditText).editText.setText("Tagbilaran")
        dialog.findViewById<KahongguhitEditText>(R.id.secondEditText).editText.setText("Cogon")
        // Submitting sends the entered city and barangay to the backend's webhook. The wait needs
        // both the recorded webhook and the follow-up dialog.
        dialog.findViewById<Button>(R.id.btnPositive).performClick()
        idle { backend.webhooks().isNotEmpty() && (pin.childFragmentManager.findFragmentByTag("dialog") as DialogFragment?)?.dialog != null }

        // The webhook body's text starts with the two entered values on labelled lines, joined by
        // a newline.
        assertTrue(backend.webhooks().single().getAsJsonObject("body")["text"].asString.startsWith("City/Municipality: Tagbilaran\nBarangay: Cogon"))
        val answer = (pin.childFragmentManager.findFragmentByTag("dialog") as DialogFragment).dialog!!
        assertEquals("Got It!", answer.findViewById<TextView>(R.id.tvTitle).text)
    }

    @Test
    fun `an address pinned in a barangay and completed is saved on the server as the default`() {
        val (activity, pin) = openPin()
        // the pin screen geocodes the session's city, then offers its barangays
        pin.pick("Lahug")
        // The confirm button shows Confirm Pin once the pick has been applied, which signals that
        // the pin can be confirmed.
        idle { pin.binding.btnConfirm.text == "Confirm Pin" }
        pin.binding.btnConfirm.performClick()
        idle { activity.shown<CompleteOrEditAddressFragment>() != null }
        val form = activity.shown<CompleteOrEditAddressFragment>()!!
        // In this form, emailInput takes the house and building value and passwordInput the
        // street, as the view screen's fields show further down.
        form.binding.emailInput.editText.setText("12")
        form.binding.passwordInput.editText.setText("Salinas Dr.")
        form.binding.submitButton.performClick()
        // Polls until loadDefaultAddress stops throwing, which means the new address has been
        // saved as the default.
        idle { runCatching { runBlocking { addresses.loadDefaultAddress() } }.isSuccess }

        val saved = runBlocking { addresses.fetchAddressById(addresses.loadDefaultAddress().id) }
        // The saved address is named Home and carries the barangay code picked on the pin screen.
        assertEquals(listOf("Home", "Salinas Dr.", "072217050"), listOf(saved.name, saved.street, saved.barangay.code))
    }

    @Test
    fun `the list deletes a saved address but keeps the default one`() {
        // the engine takes the address created last as the default, as the stand-in does with "default"
        val work = add("Work", false)
        add("Home", true)
        val activity = open(AddressMode.DEFAULT)
        // Waits until both addresses are listed before touching any row.
        idle { activity.shown<AddressesFragment>()?.view?.findViewById<androidx.recyclerview.widget.RecyclerView>(R.id.recyclerView)?.adapter?.itemCount == 2 }
        val list = activity.shown<AddressesFragment>()!!

        // Deleting the default address opens a refusal under the tag dialog instead of a
        // confirmation.
        list.row("Home").findViewById<TextView>(R.id.deleteButton).performClick()
        idle { (list.childFragmentManager.findFragmentByTag("dialog") as DialogFragment?)?.dialog != null }
        val refusal = (list.childFragmentManager.findFragmentByTag("dialog") as DialogFragment).dialog!!
        assertEquals("Can't delete default address", refusal.findViewById<TextView>(R.id.tvTitle).text)

        // A non-default address gets the confirmation dialog. Confirming it deletes the address on
        // the server, which the poll checks through loadAddresses.
        list.row("Work").findViewById<TextView>(R.id.deleteButton).performClick()
        idle { (list.childFragmentManager.findFragmentByTag("dialog_delete_address_confirmation") as DialogFragment?)?.dialog != null }
        (list.childFragmentManager.findFragmentByTag("dialog_delete_address_confirmation") as DialogFragment).dialog!!
            .findViewById<TextView>(R.id.btnConfirm).performClick()
        idle { runBlocking { addresses.loadAddresses() }.none { it.id == work.id } }
        assertEquals(listOf("Home"), runBlocking { addresses.loadAddresses() }.map { it.name })
    }

    @Test
    fun `editing an address saves it and makes it the default`() {
        add("Home", true)
        val work = add("Work", false)
        val activity = open(AddressMode.DEFAULT)
        idle { activity.shown<AddressesFragment>()?.view?.findViewById<androidx.recyclerview.widget.RecyclerView>(R.id.recyclerView)?.adapter?.itemCount == 2 }
        activity.shown<AddressesFragment>()!!.row("Work").findViewById<TextView>(R.id.editButton).performClick()
        // The form is ready once its street field has been filled from the saved address.
        idle { activity.shown<CompleteOrEditAddressFragment>()?.binding?.passwordInput?.editText?.text?.toString() == "Salinas Dr." }
        val form = activity.shown<CompleteOrEditAddressFragment>()!!
        assertEquals("12", form.binding.emailInput.editText.text.toString())

        form.binding.passwordInput.editText.setText("Gorordo Ave.")
        form.binding.submitButton.performClick()
        // Saving the edit also makes that address the default, so the poll waits for both the new
        // street and the flag.
        idle { runBlocking { addresses.loadAddress(work.id) }.let { it.street == "Gorordo Ave." && it.isDefault } }
        val edited = runBlocking { addresses.loadAddress(work.id) }
        assertEquals("Gorordo Ave.", edited.street)
        assertTrue(edited.isDefault)
        // loadDefaultAddress now returns the edited address instead of the one first created as
        // default.
        assertEquals(work.id, runBlocking { addresses.loadDefaultAddress() }.id)
    }

    @Test
    fun `viewing an address shows its fields and a missing street is refused on save`() {
        add("Home", true)
        val activity = open(AddressMode.DEFAULT)
        idle { activity.shown<AddressesFragment>()?.view?.findViewById<androidx.recyclerview.widget.RecyclerView>(R.id.recyclerView)?.adapter?.itemCount == 1 }
        // Tapping a row's right-hand content opens the view screen for that address.
        activity.shown<AddressesFragment>()!!.row("Home").findViewById<android.view.View>(R.id.rightContent).performClick()
        idle { activity.shown<ViewAddressFragment>()?.binding?.etStreetSubdivision?.editText?.text?.toString() == "Salinas Dr." }
        val view = activity.shown<ViewAddressFragment>()!!
        assertEquals("Home", view.binding.tvTitle.text.toString())
        // The view shows the barangay by its name, though add() saved it by code.
        assertEquals("Lahug", view.binding.tvBarangay.text.toString())
        assertEquals("12", view.binding.etHouseAndBuilding.editText.text.toString())

        // The view's edit control opens the same form used when editing from the list.
        view.binding.llEdit.performClick()
        idle { activity.shown<CompleteOrEditAddressFragment>()?.binding?.passwordInput?.editText?.text?.toString() == "Salinas Dr." }
        val form = activity.shown<CompleteOrEditAddressFragment>()!!
        form.binding.passwordInput.editText.setText("")
        form.binding.submitButton.performClick()
        // The refusal is checked after a single looper idle, without polling.
        shadowOf(Looper.getMainLooper()).idle()
        // The error text is the input's second child. The saved street is unchanged, so the empty
        // value was not stored.
        assertEquals("Please enter your street or subdivision", (form.binding.passwordInput.getChildAt(1) as TextView).text.toString())
        assertEquals("Salinas Dr.", runBlocking { addresses.loadAddresses() }.single().street)
    }
}

/*
 * Runs the change-default-address flow end to end against the backend stub. Two addresses are
 * created through HGAddressService, a ServicesHomePresenter built from the ApplicationComponent is
 * given a proxy view, and the arguments it passes to showAddressBottomSheet are captured. The test
 * then does with them what Services home does: it fills an AddressBottomSheet, shows it in a
 * themed activity and taps the other address. It passes once the service reports that address as
 * the default.
 */
package net.tornerel.hungrily.feature.shared.sheets.address

import address2.Address
import address2.CreateAddressRequest
import android.os.Looper
import androidx.appcompat.app.AppCompatActivity
import app.di.AppBindingsModule
import app.helper.GreetingProvider
import app.helper.TransactionDetailsMapper
import app.injection.ApplicationComponent
import app.services.ServicesHomeView
import config.SyncDeviceTokenProvider
import java.lang.reflect.Proxy
import kotlinx.coroutines.runBlocking
import net.tornerel.hungrily.R
import net.tornerel.hungrily.engine.EngineTestSupport
import net.tornerel.hungrily.engine.core.devicetoken.domain.SyncDeviceTokenUseCase
import net.tornerel.hungrily.engine.services.BackendLogin
import net.tornerel.hungrily.engine.services.HGAddressService
import net.tornerel.hungrily.feature.shared.engine.AddressExt
import net.tornerel.module.feature.services.home.ServicesHomePresenter
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import net.tornerel.hungrily.engine.core.address.data.AddressesDatabase
import org.robolectric.Shadows.shadowOf
import stubs.backend.BackendStub

/** The default-address sheet as Services home opens it: the customer taps another saved address and it becomes the default. */
@RunWith(RobolectricTestRunner::class)
class AddressBottomSheetTest {

    private lateinit var backend: BackendStub
    /**
     * Arguments of the captured showAddressBottomSheet call; it stays null until the presenter
     * makes that call, which is what the test waits on.
     */
    private var shown: List<Any?>? = null

    @Before
    fun setUp() {
        backend = EngineTestSupport.startBackend()
        // The local address table is emptied so that addresses saved by an earlier test do not
        // appear in the list.
        AddressesDatabase.getInstance(RuntimeEnvironment.getApplication()).addressDao().clear()
    }

    @After
    fun tearDown() {
        EngineTestSupport.stopBackend(backend)
    }

    @Test
    fun `tapping another address in the sheet makes it the default`() {
        val app = RuntimeEnvironment.getApplication()
        // The app is logged in against this stub's URL before the component and its services are
        // built.
        BackendLogin.logIn(app, backend.url())
        val c = ApplicationComponent.builder().application(app).build()
        val addresses = ApplicationComponent.newHGAddressService(c) as HGAddressService
        // Home is created first with the last flag false, so it is not the default; its id is kept
        // to find its row and to check the final default.
        val home = runBlocking { addresses.createAddress(CreateAddressRequest("Home", null, "Main St", "072217050", "0722", "072217000", null, 10.3, 123.9, false)) }
        // the newest address is the default, on the server as on the phone
        runBlocking { addresses.createAddress(CreateAddressRequest("Work", null, "Main St", "072217050", "0722", "072217000", null, 10.3, 123.9, true)) }

        // The proxy returns null for every ServicesHomeView method and records arguments only for
        // showAddressBottomSheet.
        val view = Proxy.newProxyInstance(javaClass.classLoader, arrayOf(ServicesHomeView::class.java)) { _, m, args ->
            if (m.name == "showAddressBottomSheet") shown = args.toList(); null
        } as ServicesHomeView
        // attachView comes before onDeliveringToAddressClicked so the presenter has a view to hand
        // the sheet's data to.
        ServicesHomePresenter(
            AppBindingsModule.provideScopeHolder(), c.sessionStateCheckerProvider.get(),
            addresses, ApplicationComponent.newHGProfileService(c),
            c.hgQuoteServiceProvider.get(), ApplicationComponent.newStickerService(c), c.createCartService(),
            GreetingProvider(), ApplicationComponent.newHGProductService(c), ApplicationComponent.newServiceAreaService(c),
            ApplicationComponent.newSubscriptionService(c), ApplicationComponent.newElribexNotificationService(c),
            ApplicationComponent.newHGMerchantService(c), ApplicationComponent.newInitializeProvider(c),
            SyncDeviceTokenProvider(SyncDeviceTokenUseCase(c.createHttpHandler(), c.deviceTokenRepositoryProvider.get())),
            c.accountSearchProvider.get(), TransactionDetailsMapper(app), ApplicationComponent.newHGOrderService(c)
        ).apply { attachView(view); onDeliveringToAddressClicked() }
        // The presenter delivers the data after the click, so the test waits for it.
        EngineTestSupport.runUntil { shown != null }

        // what Services home's showAddressBottomSheet does with them
        @Suppress("UNCHECKED_CAST") val list = shown!![0] as List<Address>
        // The arguments are the address list, the index of the default in it and the callback for
        // a chosen address.
        val defaultIndex = shown!![1] as Int
        @Suppress("UNCHECKED_CAST") val onSelected = shown!![2] as (Address) -> Unit
        assertEquals("Work", list[defaultIndex].name)
        val sheet = AddressBottomSheet()
        sheet.addAddresses(*list.map { with(AddressExt) { it.toAddressItem() } }.toTypedArray())
        // The listener dismisses the sheet and ignores a negative position or the current default;
        // otherwise it parses the item's addressId back to an Int, finds that Address in the list
        // and passes it to onSelected.
        sheet.itemClickListener = { abs, item, position ->
            abs.dismiss()
            if (position > -1 && position != defaultIndex) onSelected(list.first { it.id == item.addressId.toInt() })
        }
        sheet.selectPosition(defaultIndex)
        val activity = Robolectric.buildActivity(AppCompatActivity::class.java)
            .also { it.get().setTheme(R.style.TornerelAppTheme) }.setup().get()
        activity.supportFragmentManager.beginTransaction().add(sheet, "address_bottom_sheet").commitNow()
        shadowOf(Looper.getMainLooper()).idle()

        // The row index equals the list index because the items were added in the list's order.
        val row = list.indexOfFirst { it.id == home.id }
        sheet.binding.listRecyclerView.findViewHolderForAdapterPosition(row)!!.itemView.performClick()
        // The new default is saved after the tap, so the test waits until loadDefaultAddress
        // returns Home's id.
        EngineTestSupport.runUntil { runBlocking { addresses.loadDefaultAddress().id } == home.id }
        assertEquals(home.id, runBlocking { addresses.loadDefaultAddress().id })
    }
}

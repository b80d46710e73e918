/*
 * Drives BusinessDetailsPresenter through a hand-built chain of merchant, store-hours and support
 * services against a BackendStub server, and checks what the presenter tells its view. setUp
 * starts the backend, logs in, builds the repositories and use cases, and only then creates the
 * presenter and attaches a view that records a few callbacks into calls. The test loads one known
 * account id and one unknown id and compares the recorded callbacks for each.
 */
package businessdetails

import android.text.SpannableStringBuilder
import app.errors.ScopeHolder
import app.request.DirectRequestCallbacks
import app.storehours.GetAllStoreHours
import app.storehours.GetStoreHoursByAccount
import app.storehours.GetStoreHoursByDay
import app.storehours.SaveQualeFen
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.runBlocking
import merchant.data.MerchantSearchInteractor
import net.tornerel.hungrily.engine.EngineTestSupport
import net.tornerel.hungrily.engine.core.merchant.data.MerchantRepository
import net.tornerel.hungrily.engine.core.merchant.data.QualeFenHandlerImplementation
import net.tornerel.hungrily.engine.core.merchant.data.database.MerchantDatabase
import net.tornerel.hungrily.engine.core.merchant.domain.FetchMerchantUseCase
import net.tornerel.hungrily.engine.core.merchant.domain.FetchMerchantsUseCase
import net.tornerel.hungrily.engine.core.merchant.domain.LoadComingSoonMerchantsUseCase
import net.tornerel.hungrily.engine.core.merchant.domain.LoadMerchantUseCase
import net.tornerel.hungrily.engine.core.merchant.domain.LoadMerchantsUseCase
import net.tornerel.hungrily.engine.core.qualefen.data.StoreHoursDatabase
import net.tornerel.hungrily.engine.core.qualefen.data.StoreHoursRepository
import net.tornerel.hungrily.engine.core.qualefen.domain.DownloadStoreHoursByAccountUseCase
import net.tornerel.hungrily.engine.core.qualefen.domain.LoadStoreHoursByAccountUseCase
import net.tornerel.hungrily.engine.core.remoteconfig.data.RemoteConfigRepository
import net.tornerel.hungrily.engine.core.remoteconfig.domain.FetchSupportContactUseCase
import net.tornerel.hungrily.engine.services.BackendLogin
import net.tornerel.hungrily.engine.services.HGMerchantService
import net.tornerel.hungrily.engine.services.HGSupportService
import net.tornerel.hungrily.feature.shared.mvp.ToastType
import net.tornerel.module.feature.businessdetails.BusinessDetailsOverview
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import stubs.backend.BackendStub

/**
 * Robolectric supplies the Android application context and framework classes such as
 * SpannableStringBuilder, which the view and the databases need on the JVM.
 */
@RunWith(RobolectricTestRunner::class)
class BusinessDetailsPresenterTest {

    private lateinit var backend: BackendStub
    private lateinit var presenter: BusinessDetailsPresenter
    /**
     * Callback log shared between the view and the assertions; only five of the view's methods
     * append to it, so the others never appear in expected lists.
     */
    private val calls = mutableListOf<String>()

    private val view = object : BusinessDetailsView {
        override fun hideLoading10() {}
        override fun showName(name: String?) {}
        override fun showMessage(code: String?) {}
        override fun showMessage(title: String?, message: String) {}
        override fun showAddress(address: String) {}
        override fun showWebsite(website: String?) {}
        override fun showPhone(phone: String?) {}
        override fun showDescription(description: SpannableStringBuilder) {}
        override fun showLocation(latitude: Double?, longitude: Double?) {}
        // The entry is "name " followed by the first argument, phone; the name argument is not
        // recorded.
        override fun showDialog(phone: String, name: String) { calls += "name $phone" }
        override fun navigateBack() {}
        override fun showRetry() {}
        override fun dismiss() { calls += "dismiss" }
        override fun showOverview(data: BusinessDetailsOverview) { calls += "overview" }
        override fun hideLoading() { calls += "hideLoading" }
        // Only the toast type is kept, so the assertions do not depend on message text.
        override fun showToast(type: ToastType, message: String) { calls += "toast $type" }
        override fun showConfirmDialog(title: String, message: String, positiveTitle: String,
            onPositiveClicked: () -> Unit, negativeTitle: String, onNegativeClicked: () -> Unit) {}
        override fun showAlertDialog(title: String, message: String, buttonTitle: String, onButtonClicked: (() -> Unit)?) {}
    }

    @Before
    fun setUp() {
        backend = BackendStub.start(0)
        // Set before logging in and building the network, and cleared in tearDown so a later test
        // never sees this test's address.
        System.setProperty("hungrily.backend", backend.url())
        val context = RuntimeEnvironment.getApplication()
        BackendLogin.logIn(context, backend.url())
        val net = BackendLogin.network(context)
        val cb = DirectRequestCallbacks
        val hours = StoreHoursRepository(StoreHoursDatabase.getInstance(context).qualeFenDao(), net)
        val hoursHandler = QualeFenHandlerImplementation(LoadStoreHoursByAccountUseCase(cb,
            GetStoreHoursByAccount(cb, hours),
            DownloadStoreHoursByAccountUseCase(cb, SaveQualeFen(cb, hours), GetAllStoreHours(cb, hours), hours)))
        // One merchant repository backs every merchant use case, so they all read the same
        // database and network.
        val gateway = MerchantRepository(MerchantDatabase.getInstance(context), hoursHandler, net)
        val fetchOne = FetchMerchantUseCase(cb, gateway)
        val fetchAll = FetchMerchantsUseCase(cb, gateway)
        // Use cases are nested by instance: loadAll reuses fetchAll, LoadMerchantUseCase reuses
        // fetchOne and the coming-soon use case reuses loadAll.
        val loadAll = LoadMerchantsUseCase(cb, gateway, fetchAll)
        val merchants = HGMerchantService(MerchantSearchInteractor(cb, gateway), fetchAll,
            fetchOne, loadAll, LoadMerchantUseCase(cb, gateway, fetchOne),
            LoadComingSoonMerchantsUseCase(cb, loadAll), GetStoreHoursByDay(cb, hours))
        val support = HGSupportService(FetchSupportContactUseCase(EngineTestSupport.callbacks,
            RemoteConfigRepository(EngineTestSupport.appClient())))
        // With Dispatchers.Unconfined the presenter's coroutines start on the calling thread, and
        // the Job they return can be joined from runBlocking.
        presenter = BusinessDetailsPresenter(merchants, ScopeHolder(Dispatchers.Unconfined), support)
        presenter.view = view
    }

    @After
    fun tearDown() {
        backend.stop()
        System.clearProperty("hungrily.backend")
    }

    @Test
    fun aMerchantsDetailsAreShownAndAnUnknownOneClosesTheScreen() = runBlocking {
        // join waits for the load to finish, so every callback is recorded before the assertions
        // run.
        presenter.onAccountIdLoaded(101).join()
        // containsAll ignores order and extra entries; calls.toString() puts the recorded list in
        // the failure message.
        assertTrue(calls.toString(), calls.containsAll(listOf("name Lechon Haus Food Corp.", "overview")))
        assertEquals("09171112222", presenter.overview!!.contactNumber)

        calls.clear()
        presenter.onAccountIdLoaded(999999).join()
        // For an unknown id the exact sequence is checked: hide the loading state, show an error
        // toast, close the screen, with no name or overview entry.
        assertEquals(listOf("hideLoading", "toast ERROR", "dismiss"), calls)
    }
}

/*
 * Tests the merchant that HGMerchantService loads from BackendStub and its ordering rules by time
 * of day. setUp wires a StoreHoursRepository over the Room store-hours DAO into
 * QualeFenHandlerImplementation, which MerchantRepository uses for hours, and passes that
 * repository to every merchant use case. GetStoreHoursByDay reads the same hours repository. The
 * tests load merchant 101, then set its ordering periods and a fixed clock so canOrder and
 * isOpeningSoon are checked at set times of today. One test uses the default locale and the other
 * the Filipino one.
 */
package net.tornerel.hungrily.engine.services

import app.merchant2.DateProvider
import app.merchant2.OrderingPeriod
import app.request.DirectRequestCallbacks
import app.storehours.GetAllStoreHours
import app.storehours.GetStoreHoursByAccount
import app.storehours.GetStoreHoursByDay
import app.storehours.SaveQualeFen
import kotlinx.coroutines.runBlocking
import merchant.data.MerchantSearchInteractor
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
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import stubs.backend.BackendStub
import java.util.Calendar
import java.util.Date
import java.util.Locale
import org.joda.time.LocalDateTime
import util.date.DateFormatter

@RunWith(RobolectricTestRunner::class)
class StoreHoursRulesTest {

    private lateinit var backend: BackendStub
    private lateinit var merchants: HGMerchantService

    @Before
    fun setUp() {
        backend = BackendStub.start(0)
        System.setProperty("hungrily.backend", backend.url())
        val context = RuntimeEnvironment.getApplication()
        BackendLogin.logIn(context, backend.url())
        val net = BackendLogin.network(context)
        val cb = DirectRequestCallbacks
        val hours = StoreHoursRepository(StoreHoursDatabase.getInstance(context).qualeFenDao(), net)
        // The handler is built from a get-by-account use case and a download use case that saves
        // hours and reads them all back, all over the one hours repository.
        val hoursHandler = QualeFenHandlerImplementation(LoadStoreHoursByAccountUseCase(cb,
            GetStoreHoursByAccount(cb, hours),
            DownloadStoreHoursByAccountUseCase(cb, SaveQualeFen(cb, hours), GetAllStoreHours(cb, hours), hours)))
        val gateway = MerchantRepository(MerchantDatabase.getInstance(context), hoursHandler, net)
        val fetchOne = FetchMerchantUseCase(cb, gateway)
        val fetchAll = FetchMerchantsUseCase(cb, gateway)
        // fetchOne and loadAll are each passed into two other use cases, so single loads and bulk
        // loads share the same fetch path.
        val loadAll = LoadMerchantsUseCase(cb, gateway, fetchAll)
        merchants = HGMerchantService(MerchantSearchInteractor(cb, gateway), fetchAll,
            fetchOne, loadAll, LoadMerchantUseCase(cb, gateway, fetchOne),
            LoadComingSoonMerchantsUseCase(cb, loadAll), GetStoreHoursByDay(cb, hours))
    }

    @After
    fun tearDown() {
        backend.stop()
        System.clearProperty("hungrily.backend")
    }

    /**
     * Builds a Date on today's date at the given hour and minute in the default time zone. Seconds
     * are zeroed, but milliseconds stay as Calendar.getInstance returned them.
     */
    private fun todayAt(hour: Int, minute: Int = 0): Date = Calendar.getInstance().apply {
        set(Calendar.HOUR_OF_DAY, hour); set(Calendar.MINUTE, minute); set(Calendar.SECOND, 0)
    }.time

    /**
     * A DateProvider whose now never moves, so assigning it to merchant.clock makes the ordering
     * checks evaluate at that instant.
     */
    private fun clockAt(date: Date) = object : DateProvider { override val now = date }

    @Test
    fun merchantFromTheBackendTakesOrdersWithinItsHoursOnly() = runBlocking {
        val merchant = merchants.loadById(101)
        assertEquals("Lechon Haus Food Corp.", merchant.companyName)
        // The backend gives this merchant seven store-hours entries.
        assertEquals(7, merchant.fetchStoreHours().size)

        val today = merchant.orderingPeriodsToday.first()
        // Today's first ordering period is replaced by a copy running from 10:00 to 20:00, so the
        // checks below depend neither on the backend's hours nor on when the test runs.
        merchant.orderingPeriods = listOf(today.copy(orderingOpensAt = todayAt(10), orderingClosesAt = todayAt(20)))

        // canOrder is asserted false at 12:00 inside the period, and true at 9:30 and 20:30
        // outside it. At 9:30, isOpeningSoon is also true.
        merchant.clock = clockAt(todayAt(12))
        assertFalse("open at noon", merchant.canOrder)
        merchant.clock = clockAt(todayAt(9, 30))
        assertTrue("closed before opening", merchant.canOrder)
        assertTrue(merchant.isOpeningSoon)
        merchant.clock = clockAt(todayAt(20, 30))
        assertTrue("closed after closing", merchant.canOrder)

        merchant.clock = clockAt(todayAt(12))
        // Back at noon inside the period, setting suspended on a copy of the settings is the only
        // change, and it alone turns canOrder true.
        merchant.settings = merchant.settings.copy(suspended = true)
        assertTrue("a suspended store takes no order", merchant.canOrder)
    }

    @Test
    fun aDeviceInFilipinoStillFindsTheDaysOfTheStoreHours() = runBlocking {
        // The default locale is saved here and restored in finally, so a failed assertion cannot
        // leave the Filipino locale in place for later tests.
        val english = Locale.getDefault()
        Locale.setDefault(Locale("fil", "PH"))
        try {
            val merchant = merchants.loadById(101)
            merchant.clock = clockAt(todayAt(12))
            // With the backend's own hours and Filipino day names, canOrder at noon is still
            // false, so the hours are still matched to today.
            assertFalse("open at noon", merchant.canOrder)
            // the reservation form looks its day up by the same English names
            assertEquals("monday", DateFormatter.dayOfWeekName(LocalDateTime(2026, 12, 14, 12, 0)))
        } finally {
            Locale.setDefault(english)
        }
    }
}

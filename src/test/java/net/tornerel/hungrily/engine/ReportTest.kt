/*
 * Checks, against a stub backend, that a problem report sent for an order can be read back by that
 * order's id, and that a report for an order the customer does not have is refused. Before each
 * test the backend is started, a new EngineGraph is built on the Robolectric application, the
 * session store is cleared and the customer logs in. One ReportRepository is then wired into the
 * three report use cases that HGReportService wraps. placeOrder submits a real order first so the
 * report has an order id to point to, and tearDown stops the backend after each test.
 */
package net.tornerel.hungrily.engine

import address2.CreateAddressRequest
import app.order2.OrderManifestForm
import kotlinx.coroutines.runBlocking
import net.tornerel.androidtoolbox.exception.TornerelDataNotAvailableException
import net.tornerel.androidtoolbox.exception.TornerelHttpRequestException
import net.tornerel.hungrily.engine.core.address.data.AddressesDatabase
import net.tornerel.hungrily.engine.core.address.data.AddressesRepository
import net.tornerel.hungrily.engine.core.ordermanifest.data.OrderManifestRepository
import net.tornerel.hungrily.engine.core.remoteconfig.data.ReportRepository
import net.tornerel.hungrily.engine.core.reports.domain.FetchReportByOrderIdUseCase
import net.tornerel.hungrily.engine.core.reports.domain.FetchReportsUseCase
import net.tornerel.hungrily.engine.core.reports.domain.SendReportUseCase
import net.tornerel.hungrily.engine.services.HGReportService
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertThrows
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import report.SendReportForm
import stubs.backend.BackendStub

/**
 * Problems reported for an order (v3/problems/orders) through HGReportService and its use cases.
 */
@RunWith(RobolectricTestRunner::class)
class ReportTest {
    private lateinit var stub: BackendStub
    private lateinit var graph: EngineGraph
    private lateinit var service: HGReportService

    @Before
    fun setUp() = runBlocking {
        stub = EngineTestSupport.startBackend()
        graph = EngineGraph(RuntimeEnvironment.getApplication())
        // Clearing first means logIn starts from an empty session store rather than one left by an
        // earlier test.
        graph.sessionDao.clear()
        graph.logIn()
        // One repository is shared by all three use cases, so they all call through the same
        // graph.apiClient.
        val reports = ReportRepository(graph.apiClient)
        service = HGReportService(
            SendReportUseCase(graph.callbacks, reports), FetchReportsUseCase(graph.callbacks, reports),
            FetchReportByOrderIdUseCase(graph.callbacks, reports)
        )
    }

    @After
    fun tearDown() = EngineTestSupport.stopBackend(stub)

    @Test
    fun aProblemReportedForAnOrderIsReadBackByTheOrder() = runBlocking {
        val orderId = placeOrder()
        // Sending goes through the use case the service exposes, while reading uses the service's
        // own fetchReportByOrderId method.
        service.sendReportUseCase.execute(SendReportUseCase.ReportFormParam(SendReportForm("The lechon came cold", orderId)))

        val reports = service.fetchReportByOrderId(orderId)
        // Comparing a list of (description, orderId) pairs checks that exactly one report came
        // back and that it is tied to the order just placed.
        assertEquals(listOf("The lechon came cold" to orderId), reports.map { it.description to it.orderId })
    }

    /** One Lechon Haus order to a new Cebu City address, through the order manifest repository. */
    private suspend fun placeOrder(): Int {
        val addresses = AddressesRepository(AddressesDatabase.getInstance(graph.context).addressDao(), graph.apiClient)
        // The address is created first because the order draft below refers to address.id.
        val address = addresses.create(
            CreateAddressRequest("Home", null, "Main St", "072217050", "0722", "072217000", null, 10.3, 123.9, false)
        )
        val line = OrderManifestForm.ItemDraft(101, 303, null, "Lechon Kawali", "LH-LK", 180.0, 0.0, 1, 180.0, emptyList())
        val order = OrderManifestForm.OrderDraft(
            1, 1101, 101, address.id, "HG-REPORT-1", null, 1, 180.0, null, listOf(line), emptyList(), null, null,
            "android", "cash_on_delivery"
        )
        val form = OrderManifestForm(listOf(101), listOf(1101), listOf(303), emptyList(), emptyList(), 180.0, null, listOf(order))
        // single() throws unless the submission returns exactly one order id, which matches the
        // one OrderDraft in the form.
        return OrderManifestRepository(graph.apiClient).submitHours(form).ordersId.single()
    }

    @Test
    fun aProblemWithAnOrderTheCustomerDoesNotHaveIsRefusedAndNoneIsFound() = runBlocking<Unit> {
        // runCatching keeps the failure so its type and HTTP code can be checked together, with
        // its text used as the assertion message.
        val error = runCatching {
            service.sendReportUseCase.execute(SendReportUseCase.ReportFormParam(SendReportForm("Cold food", 999999)))
        }.exceptionOrNull()

        // 999999 is an order id the logged-in customer does not have, and the backend answers with
        // 404.
        assertTrue(error.toString(), error is TornerelHttpRequestException && error.code == 404)
        // A read by the same id surfaces as TornerelDataNotAvailableException rather than as an
        // empty list.
        assertThrows(TornerelDataNotAvailableException::class.java) { runBlocking { service.fetchReportByOrderId(999999) } }
    }
}

package net.tornerel.hungrily.engine

import kotlinx.coroutines.runBlocking
import net.tornerel.androidtoolbox.exception.TornerelDataNotAvailableException
import net.tornerel.androidtoolbox.exception.TornerelHttpRequestException
import net.tornerel.hungrily.engine.core.remoteconfig.data.ReportRepository
import net.tornerel.hungrily.engine.core.reports.domain.FetchReportByOrderIdUseCase
import net.tornerel.hungrily.engine.core.reports.domain.FetchReportsUseCase
import net.tornerel.hungrily.engine.core.reports.domain.SendReportUseCase
import net.tornerel.hungrily.engine.services.HGReportService
import org.junit.After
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
        graph.sessionDao.clear()
        graph.logIn()
        val reports = ReportRepository(graph.apiClient)
        service = HGReportService(
            SendReportUseCase(graph.callbacks, reports), FetchReportsUseCase(graph.callbacks, reports),
            FetchReportByOrderIdUseCase(graph.callbacks, reports)
        )
    }

    @After
    fun tearDown() = EngineTestSupport.stopBackend(stub)

    @Test
    fun aProblemWithAnOrderTheCustomerDoesNotHaveIsRefusedAndNoneIsFound() = runBlocking<Unit> {
        val error = runCatching {
            service.sendReportUseCase.execute(SendReportUseCase.ReportFormParam(SendReportForm("Cold food", 999999)))
        }.exceptionOrNull()

        assertTrue(error.toString(), error is TornerelHttpRequestException && error.code == 404)
        assertThrows(TornerelDataNotAvailableException::class.java) { runBlocking { service.fetchReportByOrderId(999999) } }
    }
}

/*
 * Sends a restaurant recommendation and catering inquiries through HGSlackService to a stub
 * backend, and checks the reply and the input checks. Before each test the backend is started, and
 * the six Send use cases are wired to one SlackRepository on EngineTestSupport's app client and
 * shared callbacks. The inquiry test expects bad input to raise IllegalStateException with a fixed
 * message.
 */
package net.tornerel.hungrily.engine

import kotlinx.coroutines.runBlocking
import net.tornerel.hungrily.engine.core.slack.data.SlackRepository
import net.tornerel.hungrily.engine.core.slack.domain.SendCateringInquiryUseCase
import net.tornerel.hungrily.engine.core.slack.domain.SendRecommendedCateringUseCase
import net.tornerel.hungrily.engine.core.slack.domain.SendRecommendedLocationUseCase
import net.tornerel.hungrily.engine.core.slack.domain.SendRecommendedRestoUseCase
import net.tornerel.hungrily.engine.core.slack.domain.SendRecommendedTableUseCase
import net.tornerel.hungrily.engine.core.slack.domain.SendRecommendedVenueUseCase
import net.tornerel.hungrily.engine.services.HGSlackService
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertThrows
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import stubs.backend.BackendStub

/**
 * Recommendations and inquiries posted to the team's webhooks through HGSlackService.
 */
@RunWith(RobolectricTestRunner::class)
class SlackTest {
    private lateinit var stub: BackendStub
    private lateinit var slack: HGSlackService

    @Before
    fun setUp() {
        stub = EngineTestSupport.startBackend()
        val repository = SlackRepository(EngineTestSupport.appClient())
        val callbacks = EngineTestSupport.callbacks
        // The arguments are positional, so the six use cases must stay in the order of
        // HGSlackService's constructor.
        slack = HGSlackService(
            SendCateringInquiryUseCase(callbacks, repository), SendRecommendedCateringUseCase(callbacks, repository),
            SendRecommendedLocationUseCase(callbacks, repository), SendRecommendedRestoUseCase(callbacks, repository),
            SendRecommendedTableUseCase(callbacks, repository), SendRecommendedVenueUseCase(callbacks, repository)
        )
    }

    @After
    fun tearDown() = EngineTestSupport.stopBackend(stub)

    @Test
    fun restaurantRecommendationReachesTheWebhook() = runBlocking {
        // "ok" is the reply text the service returns for a successful post.
        assertEquals("ok", slack.sendRecommendedResto("Cebu", "Cebu City", "Kusina", "Sinigang"))
    }

    @Test
    fun cateringInquiryNeedsATenDigitMobileAndAnEmail() {
        val badMobile = assertThrows(IllegalStateException::class.java) {
            // 09171234567 has eleven digits with a leading 0, so it breaks the ten-digit rule, and
            // the well-formed email makes sure the mobile check is the one that fails.
            runBlocking { slack.sendCateringInquiry("Fiesta", "Cebu", "Ana", "09171234567", "ana@mail.example", "Cebu", "Cebu City") }
        }
        // The message is compared exactly, so changing the wording breaks this test.
        assertEquals("Invalid mobile number", badMobile.message)
        val badEmail = assertThrows(IllegalStateException::class.java) {
            // With a valid ten-digit mobile, "ana at mail" has no @ sign and fails the email
            // check.
            runBlocking { slack.sendCateringInquiry("Fiesta", "Cebu", "Ana", "9171234567", "ana at mail", "Cebu", "Cebu City") }
        }
        assertEquals("Invalid email", badEmail.message)
    }
}

package net.tornerel.hungrily.engine

import kotlinx.coroutines.runBlocking
import net.tornerel.hungrily.api.models.subscription.SubscriptionKey
import net.tornerel.hungrily.engine.core.subscription.data.SubscriptionRepository
import net.tornerel.hungrily.engine.core.subscription.domain.FetchServiceAvailabilityUseCase
import net.tornerel.hungrily.engine.core.subscription.domain.FetchServiceStatusesUseCase
import net.tornerel.hungrily.engine.services.HGSubscriptionService
import org.junit.After
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import stubs.backend.BackendStub

/**
 * The reservation services that have subscribed merchants (account_subscriptions), as the
 * services home and the history tabs ask for them.
 */
class SubscriptionTest {
    private lateinit var stub: BackendStub

    @Before
    fun setUp() { stub = EngineTestSupport.startBackend() }

    @After
    fun tearDown() = EngineTestSupport.stopBackend(stub)

    @Test
    fun servicesWithSubscribedMerchantsAreEnabled() = runBlocking {
        val repository = SubscriptionRepository(EngineTestSupport.appClient())
        val service = HGSubscriptionService(
            FetchServiceStatusesUseCase(EngineTestSupport.callbacks, repository),
            FetchServiceAvailabilityUseCase(EngineTestSupport.callbacks, repository)
        )
        // Fiesta Caterers subscribes to catering, so the history shows its tab
        assertTrue(service.getStatuses().enabled)
        assertTrue(service.isEnabled(SubscriptionKey.VENUE))
    }
}

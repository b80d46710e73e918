/*
 * Asks the stub backend for the delivery fee on a first order and checks how the fee is split and
 * then fully covered. setUp starts a BackendStub, puts its URL in the hungrily.backend system
 * property and logs the seed customer in through BackendLogin. tearDown stops the stub and clears
 * the property, so the next test does not see a stale URL.
 */
package net.tornerel.hungrily.engine.core.deliveryfee

import app.delivery.DeliveryFeeRequest
import kotlinx.coroutines.runBlocking
import net.tornerel.hungrily.engine.core.deliveryfee.data.DeliveryFeeRepository
import net.tornerel.hungrily.engine.services.BackendLogin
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

@RunWith(RobolectricTestRunner::class)
class DeliveryFeeTest {

    private lateinit var backend: BackendStub

    @Before
    fun setUp() {
        backend = BackendStub.start(0)
        System.setProperty("hungrily.backend", backend.url())
        BackendLogin.logIn(RuntimeEnvironment.getApplication(), backend.url())
    }

    @After
    fun tearDown() {
        backend.stop()
        System.clearProperty("hungrily.backend")
    }

    @Test
    fun feeIsTheBranchFeePlusTheBarangayFeeAndAFirstOrderHasItCovered() = runBlocking {
        val fees = DeliveryFeeRepository(BackendLogin.network(RuntimeEnvironment.getApplication()))
        // The request is a 500.0 order from account 101 to the given location code, with the
        // boolean flag false.
        val fee = fees.dispatch(DeliveryFeeRequest(500.0, 101, false, "072217060"))

        assertEquals(49.0, fee.baseDeliveryFee, 0.001)
        assertEquals(10.0, fee.locationFee, 0.001)
        // 49.0 + 10.0 = 59.0, so deliveryCost is the base fee plus the location fee.
        assertEquals(59.0, fee.deliveryCost, 0.001)
        assertTrue(fee.firstTimeOrder && fee.promoFirstOrder)
        assertFalse(fee.promoStickered)
        // The first-order promo covers the whole 59.0, which leaves 0.0 to charge.
        assertEquals(59.0, fee.internalSubsidy, 0.001)
        assertEquals(0.0, fee.deliveryFee, 0.001)
        // isInvalid() is true here because the charged fee is zero.
        assertTrue("a covered fee is not charged", fee.isInvalid())
    }
}

/*
 * Checks HGStickerService for a customer who has no stickers, against BackendStub. The claim flag
 * is read straight from PointsRepository, which keeps it in AppSettings opened with
 * KryptoType.NO_CRYPT and reaches the backend over the logged-in network. All five sticker use
 * cases share that repository, so claimSticker and unclaimSticker change what points.isClaimed
 * returns. setUp and tearDown set and clear the hungrily.backend property around the backend's
 * life.
 */
package net.tornerel.hungrily.engine.services

import app.claim.ClaimCountQuery
import app.claim.ClaimCountUpdater
import app.claim.ClaimToggleInteractor
import app.request.DirectRequestCallbacks
import app.settings.AppSettings
import kotlinx.coroutines.runBlocking
import net.tornerel.androidtoolbox.settings.KryptoType
import net.tornerel.hungrily.engine.core.sticker.data.PointsRepository
import net.tornerel.hungrily.engine.core.sticker.domain.FetchStickersCountUseCase
import net.tornerel.hungrily.engine.core.sticker.domain.LoadStickerCountUseCase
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
class StickerServiceTest {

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
    fun aNewCustomerHasNoStickersToClaimAndTheClaimFlagIsKeptInSettings() = runBlocking {
        val context = RuntimeEnvironment.getApplication()
        // The repository is built from the application's settings instance, which is where the
        // claim flag checked below lives.
        val points = PointsRepository(AppSettings.getInstance(context, KryptoType.NO_CRYPT), BackendLogin.network(context))
        val cb = DirectRequestCallbacks
        val stickers = HGStickerService(FetchStickersCountUseCase(cb, points), ClaimToggleInteractor(cb, points),
            ClaimCountQuery(cb, points), ClaimCountUpdater(cb, points), LoadStickerCountUseCase(cb, points))

        // A count of 0 leaves the customer unqualified to claim.
        assertEquals(0, stickers.fetchStickerCount())
        assertFalse(stickers.isQualifiedToClaim())
        // claimSticker still sets the flag while isQualifiedToClaim is false, and unclaimSticker
        // clears it again.
        stickers.claimSticker()
        assertTrue(points.isClaimed())
        stickers.unclaimSticker()
        assertFalse(points.isClaimed())
    }
}

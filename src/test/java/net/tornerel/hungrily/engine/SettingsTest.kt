/*
 * Reads the support contact and the minimum app version from a stub backend's settings, and checks
 * how HGAppVersionService judges a given version and flavor. The backend starts once for the whole
 * class and stops after it, and every test uses one RemoteConfigRepository built on
 * EngineTestSupport's app client. appVersionService builds the chain from HGAppVersionService to
 * ValidateAppVersionUseCase to FetchMinimumAppVersionUseCase to the repository, with an inline
 * AppConfig that supplies the version and flavor under test.
 */
package net.tornerel.hungrily.engine

import app.config.AppConfig
import kotlinx.coroutines.runBlocking
import net.tornerel.hungrily.api.toolbox.app.AppFlavor
import net.tornerel.hungrily.engine.core.app.ValidateAppVersionUseCase
import net.tornerel.hungrily.engine.core.remoteconfig.data.RemoteConfigRepository
import net.tornerel.hungrily.engine.core.remoteconfig.domain.FetchMinimumAppVersionUseCase
import net.tornerel.hungrily.engine.core.remoteconfig.domain.FetchSupportContactUseCase
import net.tornerel.hungrily.engine.services.HGAppVersionService
import net.tornerel.hungrily.engine.services.HGSupportService
import org.junit.AfterClass
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import stubs.backend.BackendStub

/**
 * The settings endpoint (/acme/api/v1/settings/find) read into the app's values through the
 * services as the graph joins them.
 */
class SettingsTest {

    companion object {
        private lateinit var stub: BackendStub

        @BeforeClass @JvmStatic
        fun start() { stub = EngineTestSupport.startBackend() }

        @AfterClass @JvmStatic
        fun stop() = EngineTestSupport.stopBackend(stub)
    }

    /**
     * JUnit creates a new instance for each test after start() has run, so the client is built
     * while the backend is already up.
     */
    private val repository = RemoteConfigRepository(EngineTestSupport.appClient())

    /**
     * appFlavor defaults to PRODUCTION, so callers pass it only to test another flavor.
     */
    private fun appVersionService(version: String, appFlavor: AppFlavor = AppFlavor.PRODUCTION) = HGAppVersionService(
        ValidateAppVersionUseCase(
            EngineTestSupport.callbacks,
            FetchMinimumAppVersionUseCase(EngineTestSupport.callbacks, repository),
            object : AppConfig {
                override val baseUrl = "Hungrily"
                override val flavor = appFlavor
                override val versionName = version
            })
    )

    @Test
    fun supportContactIsReadFromTheSupportSetting() = runBlocking {
        val contact = HGSupportService(FetchSupportContactUseCase(EngineTestSupport.callbacks, repository))
            .fetchSupportContact()
        assertEquals("09171112222", contact.sms)
        assertEquals("100000000000001", contact.fb)
    }

    @Test
    fun majorUpdateOnlyBelowTheMinimumVersionOnReleaseFlavors() = runBlocking {
        // the backend's minimum is 2.0.0; parts compare as numbers
        assertTrue(appVersionService("1.10.4").hasMajorUpdate())
        // A version equal to the minimum is not a major update, so the check is strictly "below".
        assertFalse(appVersionService("2.0.0").hasMajorUpdate())
        assertFalse(appVersionService("2.8.3").hasMajorUpdate())
        // 1.0.0 is below the minimum, yet the DEV flavor reports no major update.
        assertFalse(appVersionService("1.0.0", AppFlavor.DEV).hasMajorUpdate())
    }
}

package config

import app.service.SyncDeviceTokenService
import javax.inject.Inject
import net.tornerel.hungrily.engine.core.devicetoken.domain.SyncDeviceTokenUseCase

/**
 * Supplies SyncDeviceTokenService, with its use case injected by the constructor.
 */
class SyncDeviceTokenProvider @Inject constructor(
    private val syncDeviceTokenUseCase: SyncDeviceTokenUseCase
) : SyncDeviceTokenService

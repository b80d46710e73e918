package config

import app.service.DeviceTokenService
import javax.inject.Inject
import net.tornerel.hungrily.engine.core.devicetoken.domain.SyncDeviceTokenUseCase

/**
 * Supplies DeviceTokenService, with its use case injected by the constructor.
 */
class SyncDeviceTokenProvider @Inject constructor(
    val syncDeviceTokenUseCase: SyncDeviceTokenUseCase
) : DeviceTokenService {
    override suspend fun notifyDevice() {
        syncDeviceTokenUseCase.execute(Unit)
    }
}

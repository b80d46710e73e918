package app.service

/**
 * Keeps the device's push token registered with the backend (SyncDeviceTokenProvider, which the
 * services home runs through its use case).
 */
interface DeviceTokenService {
    suspend fun notifyDevice()
}

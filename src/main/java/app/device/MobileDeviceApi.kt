/*
 * Retrofit service that registers and unregisters a device token, sending DeviceTokenRaw as the
 * JSON body in both calls.
 */
package app.device

import retrofit2.http.Body
import retrofit2.http.HTTP
import retrofit2.http.POST
import app.network.Result2 as ApiResponse

interface MobileDeviceApi {

    @POST("api/public/v3/mobile_devices/add")
    suspend fun registerDevice(@Body deviceToken: DeviceTokenRaw): ApiResponse<Any>

    @HTTP(path = "api/public/v3/mobile_devices/delete", method = "DELETE", hasBody = true)
    suspend fun unregisterDevice(@Body deviceToken: DeviceTokenRaw): ApiResponse<Any>
}

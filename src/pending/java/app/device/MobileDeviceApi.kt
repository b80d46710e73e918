package app.device

import http.Body
import http.Http
import http.Post
import network.ApiResponse

interface MobileDeviceApi {

    @Post("api/public/v3/mobile_devices/add")
    suspend fun registerDevice(@Body deviceToken: DeviceTokenRaw): ApiResponse<Any>

    @Http(path = "api/public/v3/mobile_devices/delete", method = "DELETE", hasBody = true)
    suspend fun unregisterDevice(@Body deviceToken: DeviceTokenRaw): ApiResponse<Any>
}

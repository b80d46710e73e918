/*
 * Stamps every outgoing request with fixed app name and OS headers plus this build's version and
 * the device, then passes it on.
 */
package network.interceptor

import android.os.Build
import okhttp3.Interceptor
import okhttp3.Response

class AppVersionHeaderInterceptor(private val appVersion: String) : Interceptor {

    override fun intercept(chain: Interceptor.Chain): Response {
        val originalRequest = chain.request()
        val newRequestBuilder = originalRequest.newBuilder()
        // Manufacturer and model joined by a hyphen, e.g. manufacturer M and model X1 give M-X1.
        val device = "${Build.MANUFACTURER}-${Build.MODEL}"

        // Set Header
        with(newRequestBuilder) {
            // header() replaces any existing value with the same name rather than adding a second
            // one.
            header("X-App-Name", "customer")
            header("X-App-OS", "android")
            header("X-App-Version", appVersion)
            header("X-App-Device", device)
            method(originalRequest.method, originalRequest.body)
        }

        return chain.proceed(newRequestBuilder.build())
    }
}

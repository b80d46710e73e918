/*
 * Adds the stored session token to each request when one exists; without a session or token the
 * request goes through unchanged.
 */
package network.interceptor

import android.content.Context
import android.os.Build
import net.tornerel.hungrily.engine.core.session.data.HungrilySessionDatabase
import okhttp3.Interceptor
import okhttp3.Response

class AuthTokenInterceptor(private val context: Context) : Interceptor {

    override fun intercept(chain: Interceptor.Chain): Response {
        val originalRequest = chain.request()
        val newRequestBuilder = originalRequest.newBuilder()
        // Retrieve tokens from local DB
        val token = HungrilySessionDatabase.getInstance(context).sessionDao().get()?.token
        if (token != null) {
            newRequestBuilder.header("X-TAPIDEE-TOKEN", token)
            // Below API 22, PATCH requests also carry an override header naming PATCH; the method
            // itself is kept.
            if (Build.VERSION.SDK_INT < Build.VERSION_CODES.LOLLIPOP_MR1) {
                if (originalRequest.method == "PATCH") {
                    newRequestBuilder.header("X-HTTP-Method-Override", "PATCH")
                }
            }
            newRequestBuilder.method(originalRequest.method, originalRequest.body)
        }

        return chain.proceed(newRequestBuilder.build())
    }
}

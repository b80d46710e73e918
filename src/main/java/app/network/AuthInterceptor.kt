package app.network

import java.io.IOException
import okhttp3.HttpUrl.Companion.toHttpUrl
import okhttp3.Interceptor
import okhttp3.Response

class AuthInterceptor(val tokenProvider: TokenProvider) : Interceptor {

  interface TokenProvider {
    fun get(): String
  }

  @Throws(IOException::class)
  override fun intercept(chain: Interceptor.Chain): Response {
    val request = chain.request()
    // The token is fetched on every request and read as a URL. Only its host is used, and
    // toHttpUrl throws if it is not a valid URL.
    val token = tokenProvider.get()
    // Keeps the request as it is but points it at the host of the provided URL.
    val updatedUrl =
      request.url.newBuilder().host(token.toHttpUrl().host).build()
    val updatedRequest = request.newBuilder().url(updatedUrl).build()

    return chain.proceed(updatedRequest)
  }
}

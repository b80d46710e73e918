package app.network

import okhttp3.internal.http.RealInterceptorChain
import java.io.IOException
import okhttp3.HttpUrl
import okhttp3.Interceptor
import okhttp3.Response

class AuthInterceptor(val tokenProvider: TokenProvider) : Interceptor {

  interface TokenProvider {
    fun get(): String
  }

  @Throws(IOException::class)
  override fun intercept(chain: Interceptor.Chain): Response {
    val chain2 = chain as RealInterceptorChain
    val request = chain.request()
    // The token is fetched on every request and read as a URL. Only its host is used, and
    // HttpUrl.get throws if it is not a valid URL.
    val token = tokenProvider.get()
    // Keeps the request as it is but points it at the host of the provided URL.
    val updatedUrl =
      request.url().newBuilder().host(HttpUrl.get(token).host()).build()
    val updatedRequest = request.newBuilder().url(updatedUrl).build()

    // Passes the chain's current stream allocation, stream and connection on unchanged.
    return chain2.proceed(updatedRequest, chain.streamAllocation(), chain.httpStream(), chain.connection())
  }
}

/*
 * Abstraction for obtaining a configured OkHttpClient, implemented by OkHttpClientFactory.
 */
package api

import okhttp3.OkHttpClient

interface HttpClientProvider {
    fun get(): OkHttpClient
}

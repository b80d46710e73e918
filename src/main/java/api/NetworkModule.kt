/*
 * Bundles a base-URL provider and an HTTP client provider so both travel as one value.
 */
package api

class NetworkModule(
    val httpUrlProvider: HttpUrlProvider,
    val certificateConfig: HttpClientProvider,
)

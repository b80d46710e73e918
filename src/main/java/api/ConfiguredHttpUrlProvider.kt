/*
 * Parses ServerConfig.baseUrl into an HttpUrl on every get call; a malformed URL makes toHttpUrl
 * throw IllegalArgumentException.
 */
package api

import config.ServerConfig
import okhttp3.HttpUrl
import okhttp3.HttpUrl.Companion.toHttpUrl

class ConfiguredHttpUrlProvider(
    private val config: ServerConfig,
) : HttpUrlProvider {
    override fun get(): HttpUrl {
        return config.baseUrl.toHttpUrl()
    }
}

package host

import api.ConfiguredHttpUrlProvider
import api.HttpUrlProvider
import config.ServerConfig
import okhttp3.HttpUrl

/**
 * One backend host, with the API version that its paths carry.
 */
class ServiceHost(url: String, val version: Int) : ServerConfig, HttpUrlProvider {
    override val baseUrl: String = ServerConfig.hostOf(url)

    override fun get(): HttpUrl = ConfiguredHttpUrlProvider(this).get()
}

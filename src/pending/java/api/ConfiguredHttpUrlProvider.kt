package api

import config.ServerConfig
import okhttp3.n_2

class ConfiguredHttpUrlProvider(
    private val config: ServerConfig,
) : HttpUrlProvider {
    override fun get(): n_2 {
        return n_2.j(config.baseUrl)
    }
}

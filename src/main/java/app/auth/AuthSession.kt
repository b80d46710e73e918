package app.auth

import config.ServerConfig
import javax.inject.Inject
import javax.inject.Singleton
import net.tornerel.androidtoolbox.exception.TornerelHttpRequestException
import net.tornerel.androidtoolbox.exception.TornerelServiceFailureException
import net.tornerel.androidtoolbox.exception.TornerelUnknownFailureException

/**
 * The base URL of the app client: AuthInterceptor sends each request to its host (getToken), and
 * NetworkExceptionHandler switches it between the primary and the backup host.
 */
@Singleton
class AuthSession @Inject constructor(
    val networkChecker: NetworkChecker,
) : ServerConfig {

    override var baseUrl: String = ServerConfig.hostOf("https://primary-api.example")

    fun getToken(): String = baseUrl

    /**
     * The URL of the request that failed, when the exception carries one.
     */
    fun resolveUrl(exception: Exception): String? = when (exception) {
        is TornerelHttpRequestException -> exception.requestMadeFor
        is TornerelServiceFailureException -> exception.requestMadeFor
        is TornerelUnknownFailureException -> exception.requestMadeFor
        else -> null
    }
}

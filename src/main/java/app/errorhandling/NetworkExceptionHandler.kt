/*
 * Turns a failed request into the exception its caller receives, after reporting the failure and
 * possibly switching the session's base URL. onError first logs every failure except
 * data-not-available ones to the result callback. It then flips the base URL between the two known
 * hosts when the failing URL belongs to one of them, lies on the current base and the device is
 * online. Last, HTTP 401 and 403 go to the unauthorized handler, 503 goes to the maintenance
 * navigator, other HTTP codes become a fresh HTTP exception, and every other exception is returned
 * as is.
 */
package app.errorhandling

import app.callback.ResultCallback
import app.errors.ErrorMessages.toErrorMessage
import app.auth.AuthSession
import app.request.RequestCallbacks
import com.google.gson.annotations.SerializedName
import javax.inject.Inject
import kotlinx.coroutines.suspendCancellableCoroutine
import net.tornerel.androidtoolbox.exception.TornerelDataNotAvailableException
import net.tornerel.androidtoolbox.exception.TornerelHttpRequestException
import net.tornerel.androidtoolbox.exception.TornerelServiceFailureException
import net.tornerel.androidtoolbox.exception.TornerelUnknownFailureException
import net.tornerel.hungrily.interactor.UnauthorizedOrForbiddenHandler

class NetworkExceptionHandler @Inject constructor(
    private val analytics: ResultCallback,
    private val maintenanceModeHandler:
    MaintenanceModeHandler,
    private val unauthorizedOrForbiddenHandler: UnauthorizedOrForbiddenHandler,
    private val switcher: AuthSession,
) : RequestCallbacks.ErrorHandler {
    override suspend fun onError(requestMadeBy: String, exception: Exception): Exception {
        exception.printStackTrace()

        if (exception !is TornerelDataNotAvailableException) {
            // Only the three request-carrying exception types supply a target; any other type
            // leaves it null, and the log then records "NA".
            val requestMadeFor: String? = when (exception) {
                is TornerelHttpRequestException -> exception.requestMadeFor
                is TornerelServiceFailureException -> exception.requestMadeFor
                is TornerelUnknownFailureException -> exception.requestMadeFor
                else -> null
            }

            if (exception is TornerelServiceFailureException) {
                // Service failures report their wrapped throwable through onFailure; every other
                // logged type goes to onSuccess as a formatted string.
                analytics.onFailure(exception.throwable);
            } else {
                // The string comes from the data class toString, so it shows the Kotlin property
                // names, e.g. ExceptionLog(name=..., requestMadeFor=NA, requestMadeBy=...), not
                // the serialized names.
                val exceptionString = ExceptionLog(
                    exception.javaClass.simpleName,
                    requestMadeFor ?: "NA",
                    requestMadeBy
                ).toString()

                analytics.onSuccess(exceptionString)
            }
        }

        // Switch only when a known host failed on the current base URL while the device is online
        fun useDlvryDomains(): Boolean {
            val url = switcher.resolveUrl(exception)

            // A null resolved URL counts as not known.
            val isKnownURL = listOf(
                "https://primary-api.example",
                "https://backup-api.example",
            ).any { kurl ->
                return@any url?.contains(kurl) ?: false
            }

            if (!isKnownURL) {
                return false
            }

            val currentUrl = switcher.resolveUrl(exception)

            // A failure whose URL is not on the current base, such as a request sent before an
            // earlier switch, does not toggle the base again.
            if (currentUrl == null || !currentUrl.contains(switcher.baseUrl) ||
                !switcher.networkChecker.isOnline()
            ) {
                return false
            }

            return true
        }

        val newUrl = "https://backup-api.example"
        val domain = "https://primary-api.example"

        if (useDlvryDomains()) {
            // Any base other than the primary host becomes the primary, and the primary becomes
            // the backup, e.g. primary → backup and backup → primary.
            switcher.baseUrl =
                when (switcher.baseUrl != domain) {
                    true -> domain
                    else -> newUrl
                }
        }

        // Intercept the error before it gets propagated
        if (exception is TornerelHttpRequestException) {
            val httpCode = exception.code

            // For 401 and 403 the caller gets whatever the unauthorized handler builds, not the
            // original exception.
            if (httpCode == 401 || httpCode == 403) {
                val errorMessage = unauthorizedOrForbiddenHandler.handle(exception)
                return errorMessage
            } else if (httpCode == 503) {  // 503 for maintenance mode
                return suspendCancellableCoroutine { continuation ->
                    maintenanceModeHandler.navigator.onResult(
                        null,
                        exception.toErrorMessage()
                    )
                }
            } else {
                // Other HTTP codes are rebuilt from only the code and the message, and a null
                // message becomes empty.
                return TornerelHttpRequestException(
                    exception.code,
                    exception.message ?: ""
                )
            }
        }

        // Non-HTTP exceptions, including data-not-available ones, come back unchanged.
        return exception
    }

    data class ExceptionLog(
        @field:SerializedName("exception_name") val name: String,
        @field:SerializedName("request_made_for") val requestMadeFor: String,
        @field:SerializedName("request_made_by") val requestMadeBy: String,
    )

    companion object
}

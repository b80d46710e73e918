/*
 * Turns a TornerelException into text for the user. Service failures are matched on the wrapped
 * throwable's type and get a connection message. HTTP request failures prefer error text parsed
 * from the exception message. Any other exception falls back to its own message.
 */
package app.errors

import java.net.ConnectException
import java.net.SocketTimeoutException
import java.net.UnknownHostException
import java.util.concurrent.TimeoutException
import net.tornerel.androidtoolbox.exception.TornerelException
import net.tornerel.androidtoolbox.exception.TornerelHttpRequestException
import net.tornerel.androidtoolbox.exception.TornerelServiceFailureException
import net.tornerel.hungrily.api.toolbox.HttpErrorParser

object ErrorMessages {

    fun TornerelException.toErrorMessage(): String {
        // The when branches are checked in order and the first match wins. Any other throwable
        // gets the generic text plus its simple class name, such as IllegalStateException.
        return if (this is TornerelServiceFailureException) {
            when {
                throwable is UnknownHostException -> {
                    "Looks like you're offline. Please check your connection and try again."
                }
                throwable is SocketTimeoutException -> {
                    "Connection timed out. Please check your connection and try again."
                }
                throwable is TimeoutException -> {
                    "Connection timed out. Please check your connection and try again."
                }
                throwable is ConnectException -> {
                    "Failed to connect. Please check your connection and try again."
                }
                else -> {
                    "We’re having some trouble with your request. Please try again. \n" +
                            "${throwable.javaClass.simpleName}."
                }
            }
        } else if (this is TornerelHttpRequestException) {
            // The error text parsed from the server response, when present, replaces the generic message.
            val cause = HttpErrorParser().parseErrorCode(this.message.orEmpty())
            ("We’re having some trouble with your request. Please try again. " +
                    "Error code: $code").let {
                        // A null or blank parse result keeps the generic text with the exception's
                        // code.
                        if (cause.isNullOrBlank()) {
                            it
                        } else {
                            cause
                        }
                    }
        } else {
            // If the message is null, the class simple name is shown instead.
            this.message ?: this.javaClass.simpleName
        }
    }

    /**
     * Both functions compile to toErrorMessage(TornerelException) on the JVM, so this JvmName
     * avoids a platform declaration clash.
     */
    @JvmName("messageOf") fun toErrorMessage(exception: TornerelException) = exception.toErrorMessage()



}

/*
 * Tells whether an HTTP failure is an account-locked error: only a 403 response qualifies, and
 * then only when the code parsed from the exception message matches the one checked below; a
 * missing message or code cannot match.
 */
package app.util2

import net.tornerel.androidtoolbox.exception.TornerelHttpRequestException
import net.tornerel.hungrily.api.toolbox.HttpErrorParser

object AccountLockedErrorChecker {
    fun isAccountLockedError(exception: TornerelHttpRequestException): Boolean {
        return if (exception.code != 403) {
            false
        } else {
            val parser = HttpErrorParser()
            val error = parser.parseErrorCode(exception.message.orEmpty()) ?: "0"

            error == "C003"
        }
    }
}

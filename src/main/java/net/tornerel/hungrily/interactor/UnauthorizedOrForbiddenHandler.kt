/*
 * Turns an HTTP request failure into either the original exception or a ForceLogoutException,
 * based on the error code parsed from its message. A forced logout needs code C002 or C003
 * together with a valid session. C002 sets tokenExpired and C003 sets forcedLogin. On the splash
 * screen the exception is returned directly; on any other screen both flags go to the navigator
 * instead.
 */
package net.tornerel.hungrily.interactor

import app.common.ActionsView
import net.tornerel.module.feature.splash.SplashActivity
import app.common.ActivityTracker
import kotlinx.coroutines.suspendCancellableCoroutine
import net.tornerel.androidtoolbox.exception.TornerelHttpRequestException
import net.tornerel.hungrily.api.toolbox.ForceLogoutException
import net.tornerel.hungrily.api.toolbox.HttpErrorParser
import app.service.BooleanFlagStore
import javax.inject.Inject

class UnauthorizedOrForbiddenHandler @Inject constructor(
    private val topActivityProvider: ActivityTracker,
    private val navigator: ActionsView,
    private val sessionService: BooleanFlagStore
) {

    companion object {}

    suspend fun handle(e: TornerelHttpRequestException): Exception {
        // A null message is parsed as empty, and an unparsed code becomes "0", which matches
        // neither code, so e is returned unchanged.
        val errCode = HttpErrorParser()
            .parseErrorCode(e.message ?: "") ?: "0"

        val isForceLogout = (errCode == "C002" || errCode == "C003")
            && sessionService.isValid()

        if (!isForceLogout) return e

        val tokenExpired = errCode == "C002"
        val forcedLogin = errCode == "C003"

        return if (topActivityProvider.getTopActivity() is SplashActivity) {
            ForceLogoutException(tokenExpired, forcedLogin)
        } else {
            // The continuation is not resumed here; the navigator takes over.
            suspendCancellableCoroutine<ForceLogoutException> { _ ->
                navigator.setFlags(tokenExpired, forcedLogin)
            }
        }
    }
}

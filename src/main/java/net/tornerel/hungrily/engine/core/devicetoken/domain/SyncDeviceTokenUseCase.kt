/*
 * Fetches the current Firebase token and sends it to the backend when no token is stored or the
 * stored one differs, saving it locally only after the send. If the token cannot be fetched, the
 * run ends without error.
 */
package net.tornerel.hungrily.engine.core.devicetoken.domain

import app.request.RequestCallbacks
import session.SessionDataSource
import javax.inject.Inject
import net.tornerel.androidtoolbox.exception.TornerelDataNotAvailableException
import net.tornerel.androidtoolbox.exception.TornerelHttpRequestException
import net.tornerel.androidtoolbox.interactor.Interactor

class SyncDeviceTokenUseCase @Inject constructor(
        interactorHandler: RequestCallbacks,
        private var gateway: SessionDataSource
) : Interactor<Unit, Unit>(interactorHandler) {

    override suspend fun run(params: Unit): Unit {
        val token = getFirebaseToken()

        if (token == null) return Unit

        try {
            val savedToken = gateway.getToken()

            if (savedToken.isNullOrBlank()) {
                syncToken(token)
            } else {
                // Equal tokens skip the network call. A changed token first clears the old stored
                // value and is then resent.
                if (!token.equals(savedToken)) {
                    gateway.clearSession()
                    syncToken(token)
                }
            }
        } catch (ex: TornerelDataNotAvailableException) {
            syncToken(token)
        }
        return Unit
    }

    private suspend fun getFirebaseToken() = try {
        gateway.loadToken()
    } catch (ex: Exception) {
        null
    }

    private suspend fun syncToken(deviceToken: String) {
        try {
            gateway.sendDeviceToken(deviceToken)
            gateway.saveSession(deviceToken)
        } catch (ex: TornerelHttpRequestException) {
            // A 422 response still saves the token, so the next run treats it as synced. Other
            // HTTP errors save nothing, which leaves settings empty after a clearSession.
            if (ex.code == 422) gateway.saveSession(deviceToken)
        }
    }

    companion object
}

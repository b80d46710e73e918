/*
 * Replaces the token on the stored signed-in session and saves the session back through
 * SessionGateway.
 */
package session2

import app.request.RequestCallbacks
import app.session3.SessionState
import javax.inject.Inject
import net.tornerel.androidtoolbox.interactor.Interactor

class SaveTokenInteractor @Inject constructor(
    interactorHandler: RequestCallbacks,
    private val gateway: SessionGateway
) : Interactor<Unit, SaveTokenInteractor.Param>(interactorHandler) {

    override suspend fun doWork(params: Param): Unit {
        with(params) {
            val session = gateway.get()
            // A signed-out session has no token to replace, so the call fails with
            // IllegalStateException and nothing is saved.
            if (session is SessionState.SignedOut) {
                throw IllegalStateException("Only save new token for valid session")
            }

            (session as SessionState.SignedIn).apply {
                // The session object is changed in place, and saveSession then persists it.
                token = newToken
                gateway.saveSession(this)
            }
        }

        return Unit
    }

    data class Param(val newToken: String)
}

/*
 * Stores a given SessionState through SessionGateway: a signed-out state clears storage, either
 * signed-in variant is saved, and an empty SetSessionResult signals completion.
 */
package session2

import app.request.RequestCallbacks
import app.session3.SessionState
import javax.inject.Inject
import net.tornerel.androidtoolbox.interactor.Interactor

class SetSessionInteractor @Inject constructor(
    interactorHandler: RequestCallbacks,
    private val gateway: SessionGateway
) : Interactor<SetSessionInteractor.SetSessionResult, SetSessionInteractor.Param>(interactorHandler) {

    override suspend fun doWork(params: Param): SetSessionResult = with(params) {
        // Pending and Confirmed sessions are saved the same way; only SignedOut differs, because
        // it erases storage instead of saving.
        when (session) {
            SessionState.SignedOut -> gateway.clear()
            is SessionState.SignedIn.Pending -> gateway.saveSession(session as SessionState.SignedIn)
            is SessionState.SignedIn.Confirmed -> gateway.saveSession(session as SessionState.SignedIn)
        }

        SetSessionResult()
    }

    data class Param(val session: SessionState)

    class SetSessionResult
}

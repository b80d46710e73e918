/*
 * Reads the current reference cursor back from the session store and wraps it in a Response. The
 * Interactor entry point takes Unit and only delegates to execute, which callers can also invoke
 * directly as a suspend function.
 */
package net.tornerel.hungrily.engine.core.reference.domain

import app.reference.ReferenceCursor
import app.request.RequestCallbacks
import app.session.SessionStore
import javax.inject.Inject
import net.tornerel.androidtoolbox.interactor.Interactor

class UpdateReferenceUseCase @Inject constructor(
    interactorHandler: RequestCallbacks,
    private val gateway: SessionStore) : Interactor<UpdateReferenceUseCase.Response, Unit>(interactorHandler) {

    data class Response(val reference: ReferenceCursor)

    override suspend fun run(do_not_use: Unit): Response = execute()

    suspend fun execute(): Response {
        val reference = gateway.getSession()
        return Response(reference)
    }
}

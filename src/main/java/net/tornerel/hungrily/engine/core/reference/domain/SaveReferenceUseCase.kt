/*
 * Checks a reference cursor and persists it in the session store, returning the same cursor
 * wrapped in a Response. The Interactor base calls run with a Param.
 */
package net.tornerel.hungrily.engine.core.reference.domain

import app.reference.ReferenceCursor
import app.request.RequestCallbacks
import app.session.SessionStore
import javax.inject.Inject
import net.tornerel.androidtoolbox.interactor.Interactor

class SaveReferenceUseCase @Inject constructor(
    interactorHandler: RequestCallbacks,
    private val gateway: SessionStore) : Interactor<SaveReferenceUseCase.Response, SaveReferenceUseCase.Param>(interactorHandler) {

    data class Param(val reference: ReferenceCursor)
    data class Response(val reference: ReferenceCursor)

    override suspend fun run(param: Param): Response {
        if (param.reference.reference.isEmpty()) throw IllegalArgumentException("Reference can't be empty")
        if (param.reference.position < 0) throw IllegalArgumentException("Reference iterator can't be less than 0")

        /**
         * Reached only when the reference is non-empty and the position is zero or more; for
         * example, position -1 throws first and nothing is written.
         */
        gateway.saveSession(param.reference)
        return Response(param.reference)
    }
}

/*
 * Replaces the stored reference with a freshly fetched one. It fetches through the SessionStore,
 * clears stored data, then hands the result to SaveReferenceUseCase and returns it.
 */
package net.tornerel.hungrily.engine.core.reference.domain

import app.reference.ReferenceCursor
import app.request.RequestCallbacks
import app.session.SessionStore
import javax.inject.Inject
import net.tornerel.androidtoolbox.interactor.Interactor

class FetchReferenceUseCase @Inject constructor(
        interactorHandler: RequestCallbacks,
        var saveReferenceUseCase: SaveReferenceUseCase,
        private val gateway: SessionStore): Interactor<FetchReferenceUseCase.Response, Unit>(interactorHandler) {

        override suspend fun doWork(params: Unit): Response { return run() }

        suspend fun run(): Response {

                val reference = gateway.getPendingSession()
                // Clearing comes after the fetch, so a fetch that throws leaves the stored
                // reference untouched.
                gateway.clearSession()

                saveReferenceUseCase.execute(SaveReferenceUseCase.Param(reference))

                return Response(reference)
        }

        data class Response(val reference: ReferenceCursor)
}

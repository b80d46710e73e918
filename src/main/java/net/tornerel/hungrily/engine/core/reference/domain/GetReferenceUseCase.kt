/*
 * Interactor that returns the reference already held by the SessionStore, wrapped in Response; it
 * takes no input.
 */
package net.tornerel.hungrily.engine.core.reference.domain

import app.reference.ReferenceCursor
import app.request.RequestCallbacks
import app.session.SessionStore
import javax.inject.Inject
import net.tornerel.androidtoolbox.interactor.Interactor

class GetReferenceUseCase @Inject constructor(
        interactorHandler: RequestCallbacks,
        private val gateway: SessionStore
): Interactor<GetReferenceUseCase.Response, Unit>(interactorHandler) {

        /**
         * doWork ignores its Unit parameter and delegates to run; the stored lookup is its whole
         * work, and no state is kept between calls.
         */
        override suspend fun doWork(params: Unit): Response {
                return run()
        }
        /**
         * Reads only the stored reference with no network call. When nothing is stored,
         * ReferenceRepository throws TornerelDataNotAvailableException.
         */
        suspend fun run(): Response {
                val reference = gateway.getSavedSession()
                return Response(reference)
        }

        data class Response (val reference: ReferenceCursor)
}

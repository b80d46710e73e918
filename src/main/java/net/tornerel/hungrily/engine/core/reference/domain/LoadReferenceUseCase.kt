/*
 * Loads a reference by trying the stored one first and falling back to a network fetch through
 * FetchReferenceUseCase when the stored read fails.
 */
package net.tornerel.hungrily.engine.core.reference.domain

import app.reference.ReferenceCursor
import app.request.RequestCallbacks
import javax.inject.Inject
import net.tornerel.androidtoolbox.interactor.Interactor

class LoadReferenceUseCase @Inject constructor(
        interactorHandler: RequestCallbacks,
        val fetchReferenceUseCase: FetchReferenceUseCase,
        val getReferenceUseCase: GetReferenceUseCase
): Interactor<LoadReferenceUseCase.LoadReferenceResponse, Unit>(interactorHandler) {
        override suspend fun doWork(params: Unit) = run()

        suspend fun run(): LoadReferenceResponse {
                // Any Exception thrown by the stored read is swallowed here, and only then does
                // control reach the fetch below.
                try {
                       return LoadReferenceResponse(
                               getReferenceUseCase.execute(Unit).reference
                       )
                } catch (e: Exception) {
                        // No usable saved reference; fall back to fetching a new one
                }
                // The fetch path also clears and re-saves the stored reference, and its exceptions
                // are not caught here, so they reach the caller.
                return LoadReferenceResponse(
                        fetchReferenceUseCase.execute(Unit).reference
                )
        }

        class LoadReferenceResponse(val reference: ReferenceCursor)
}

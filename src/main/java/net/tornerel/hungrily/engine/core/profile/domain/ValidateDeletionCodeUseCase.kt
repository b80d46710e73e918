/*
 * Checks an account-deletion code with the repository and returns the repository's message string,
 * rejecting an empty code before any call is made.
 */
package net.tornerel.hungrily.engine.core.profile.domain

import javax.inject.Inject
import net.tornerel.androidtoolbox.interactor.Interactor
import app.request.RequestCallbacks
import repository.AppRepository

class ValidateDeletionCodeUseCase @Inject constructor(
    interactorHandler: RequestCallbacks,
    private val gateway: AppRepository
) : Interactor<ValidateDeletionCodeUseCase.Response, ValidateDeletionCodeUseCase.Param>(interactorHandler) {
    override suspend fun run(params: Param): Response {
        // Only an empty string is rejected, so a whitespace-only code still reaches the
        // repository.
        if (params.code.isEmpty()) {
            throw IllegalArgumentException("Code can't be empty")
        }

        val response = gateway.validateDeletionCode(params.code)

        return Response(response)
    }

    data class Response(
        val message: String
    )

    data class Param(
        val code: String
    )
}

/*
 * Validates a profile verification code with the repository, then activates the given customer and
 * returns the validation message.
 */
package net.tornerel.hungrily.engine.core.profile.domain

import javax.inject.Inject
import net.tornerel.androidtoolbox.interactor.Interactor
import app.request.RequestCallbacks
import repository.AppRepository

class ValidateVerificationCodeUseCase @Inject constructor(
    interactorHandler: RequestCallbacks,
    private val gateway: AppRepository
): Interactor<ValidateVerificationCodeUseCase.Response, ValidateVerificationCodeUseCase.Param>(interactorHandler) {

    override suspend fun run(params: Param): Response {

        // An empty code throws before either repository call.
        if (params.code.isEmpty()) {
            throw IllegalArgumentException("Code can't be empty")
        }

        val response = gateway.validateProfileVerificationCode(params.code)

        // Runs only if validation returned without throwing; the customer id itself is never
        // checked here.
        gateway.activate(params.customerId)

        return Response(response)
    }

    data class Response(
        val message: String
    )

    data class Param(
        val code: String,
        val customerId: Int
    )
}

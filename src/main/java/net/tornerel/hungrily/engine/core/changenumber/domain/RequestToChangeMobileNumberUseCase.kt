/*
 * Asks ProductService.sendCode to send a code for the given number, the step that
 * ChangeMobileNumberUseCase later completes with verify.
 */
package net.tornerel.hungrily.engine.core.changenumber.domain

import app.product.service.ProductService
import app.request.RequestCallbacks as InteractorCallbacks
import javax.inject.Inject
import net.tornerel.androidtoolbox.interactor.Interactor

class RequestToChangeMobileNumberUseCase @Inject constructor(
    interactorHandler: InteractorCallbacks,
    private val gateway: ProductService
) : Interactor<
        RequestToChangeMobileNumberUseCase.RequestToChangeMobileNumberResult,
        RequestToChangeMobileNumberUseCase.Param>(interactorHandler) {

    override suspend fun run(params: Param): RequestToChangeMobileNumberResult {
        // The String from sendCode is dropped; callers get only an empty result, and a failed send
        // surfaces as the thrown exception.
        gateway.sendCode(params.mobilePhone)
        return RequestToChangeMobileNumberResult()
    }

    data class Param(val mobilePhone: String)

    /**
     * Has no fields; it only signals that sendCode returned.
     */
    class RequestToChangeMobileNumberResult
}

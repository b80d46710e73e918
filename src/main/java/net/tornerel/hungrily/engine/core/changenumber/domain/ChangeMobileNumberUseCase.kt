/*
 * Completes a mobile number change: run first confirms the code through ProductService.verify,
 * then saves the new number through ProfileRepository.saveCustomer.
 */
package net.tornerel.hungrily.engine.core.changenumber.domain

import app.product.service.ProductService
import app.request.RequestCallbacks as InteractorCallbacks
import javax.inject.Inject
import net.tornerel.androidtoolbox.interactor.Interactor
import net.tornerel.hungrily.engine.core.profile.data.ProfileRepository

class ChangeMobileNumberUseCase @Inject constructor(
    interactorHandler: InteractorCallbacks,
    private val changeMobileNumberGateway: ProductService,
    private val profileGateway: ProfileRepository
) : Interactor<Unit, ChangeMobileNumberUseCase.Param>(interactorHandler) {

    override suspend fun run(params: Param): Unit {
        // If verify throws, saveCustomer is never reached, so the number is saved only after
        // verify returns normally.
        changeMobileNumberGateway.verify(params.code)
        profileGateway.saveCustomer(params.mobileNumber)
        return Unit
    }

    data class Param(val code: String, val mobileNumber: String)

}

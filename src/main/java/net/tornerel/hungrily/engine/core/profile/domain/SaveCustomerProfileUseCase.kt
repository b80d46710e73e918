/*
 * Validates a profile and hands it with its setting to the repository to be saved, returning an
 * empty response on success.
 */
package net.tornerel.hungrily.engine.core.profile.domain

import app.profile.Profile
import app.profile.ProfileSetting
import app.request.RequestCallbacks
import net.tornerel.androidtoolbox.interactor.Interactor
import repository.AppRepository
import javax.inject.Inject

class SaveCustomerProfileUseCase @Inject constructor(
    interactorHandler: RequestCallbacks,
    var gateway: AppRepository
) : Interactor<SaveCustomerProfileUseCase.SaveCustomerProfileResponse, SaveCustomerProfileUseCase.Param>(
    interactorHandler,
) {
    class SaveCustomerProfileResponse
    data class Param(val customer: Profile, val setting: ProfileSetting)

    override suspend fun run(params: Param): SaveCustomerProfileResponse {
        val customer = params.customer
        val setting = params.setting

        /**
         * An id of 0 is rejected before the repository is touched, so nothing is saved; any other
         * id, including negative ones, goes through.
         */
        if (customer.id == 0) throw IllegalArgumentException("Customer with id ${params.customer.id} is not valid")
        gateway.saveProfile(customer, setting)
        return SaveCustomerProfileResponse()
    }
}

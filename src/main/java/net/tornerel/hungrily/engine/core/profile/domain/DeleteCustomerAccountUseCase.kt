/*
 * Asks AppRepository to delete the customer's profile and wraps the string it returns in
 * DeleteCustomerResponse.
 */
package net.tornerel.hungrily.engine.core.profile.domain

import app.overlay.request.UnitValue
import app.request.RequestCallbacks
import javax.inject.Inject
import net.tornerel.androidtoolbox.interactor.Interactor
import repository.AppRepository

class DeleteCustomerAccountUseCase @Inject constructor(
    interactorHandler: RequestCallbacks,
    private val gateway: AppRepository
) : Interactor<DeleteCustomerAccountUseCase.DeleteCustomerResponse, UnitValue>(interactorHandler) {

    /**
     * UnitValue carries no data, so doWork only delegates. deleteAccount can also be called
     * directly from a coroutine, bypassing doWork.
     */
    override suspend fun doWork(params: UnitValue): DeleteCustomerResponse {
        return deleteAccount()
    }

    suspend fun deleteAccount(): DeleteCustomerResponse {
        return DeleteCustomerResponse(gateway.requestProfileDeletion())
    }

    data class DeleteCustomerResponse(val message: String) {
        override fun toString() = "Response(message=$message)"
    }
}

/*
 * Reads the stored account from the repository and returns its profile and setting as a Response;
 * run accepts only Unit as its parameter.
 */
package net.tornerel.hungrily.engine.core.profile.domain

import app.profile.Profile
import app.profile.ProfileSetting
import app.request.RequestCallbacks
import net.tornerel.androidtoolbox.interactor.Interactor
import repository.AppRepository
import javax.inject.Inject

class GetCustomerProfileUseCase @Inject constructor(
    interactorHandler: RequestCallbacks,
    var gateway: AppRepository
) : Interactor<GetCustomerProfileUseCase.Response, Any>(
    interactorHandler
) {

    data class  Response(val profile: Profile, val setting: ProfileSetting)
    override suspend fun run(params: Any): Response {
        /**
         * A non-Unit argument fails this cast with a ClassCastException before the repository is
         * read.
         */
        params as Unit
        return getCustomerProfile()
    }

    suspend fun getCustomerProfile(): Response {
        val account = gateway.getProfile()
        return Response(
            profile = account.profile,
            setting = account.setting
        )
    }
}

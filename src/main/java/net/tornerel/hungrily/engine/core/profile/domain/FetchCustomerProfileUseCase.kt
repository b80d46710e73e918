/*
 * Loads the customer profile and its setting from AppRepository, passes both to
 * SaveCustomerProfileUseCase, then returns them as FetchCustomerProfileResponse. doWork ignores
 * its UnitValue and delegates to fetchProfile, which can also be called directly from a coroutine.
 */
package net.tornerel.hungrily.engine.core.profile.domain

import app.overlay.request.UnitValue
import app.profile.Profile
import app.profile.ProfileSetting
import app.request.RequestCallbacks
import javax.inject.Inject
import net.tornerel.androidtoolbox.interactor.Interactor
import repository.AppRepository

class FetchCustomerProfileUseCase @Inject constructor(
    interactorHandler: RequestCallbacks,
    private var gateway: AppRepository,
    private var saveCustomerProfileUseCase: SaveCustomerProfileUseCase
) : Interactor<FetchCustomerProfileUseCase.FetchCustomerProfileResponse, UnitValue>(interactorHandler) {

    override suspend fun doWork(params: UnitValue): FetchCustomerProfileResponse {
        return fetchProfile()
    }

    suspend fun fetchProfile(): FetchCustomerProfileResponse {
        val profileGw = gateway.fetch()
        // The save is requested before the response is built. If gateway.fetch throws, neither the
        // save nor the return happens.
        saveCustomerProfileUseCase.execute(
            SaveCustomerProfileUseCase.Param(
                profileGw.profile,
                profileGw.setting
            )
        )
        return FetchCustomerProfileResponse(profileGw.profile, profileGw.setting)
    }

    data class FetchCustomerProfileResponse(
        val profile: Profile,
        val setting: ProfileSetting
    ) {
        override fun toString() = "Response(profile=$profile, setting=$setting)"
    }
}

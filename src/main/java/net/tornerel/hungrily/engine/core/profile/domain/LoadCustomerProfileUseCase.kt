package net.tornerel.hungrily.engine.core.profile.domain

import app.profile.Profile
import app.profile.ProfileSetting
import app.request.RequestCallbacks
import net.tornerel.androidtoolbox.exception.TornerelException
import net.tornerel.androidtoolbox.interactor.Interactor
import app.overlay.request.UnitValue
import javax.inject.Inject

class LoadCustomerProfileUseCase @Inject constructor(
    interactorHandler: RequestCallbacks,
    var fetchCustomerProfileUseCase: FetchCustomerProfileUseCase,
    var getCustomerProfileUseCase: GetCustomerProfileUseCase
) : Interactor<LoadCustomerProfileUseCase.Response, Any>(
    interactorHandler
) {
    data class Response(val profile: Profile, val setting: ProfileSetting)
    override suspend fun run(params: Any): Response {
        /**
         * Only Unit is accepted; any other argument fails this cast.
         */
        params as Unit
        return loadOrFetch()
    }

    suspend fun fetch(): Response {
        // This cast assumes execute returns the fetch use case's own response type.
        val result = fetchCustomerProfileUseCase.execute(UnitValue.UNIT) as FetchCustomerProfileUseCase.FetchCustomerProfileResponse

        return Response(
            profile = result.profile,
            setting = result.setting
        )
    }

    /**
     * Tries the get use case first. Only a TornerelException leads to a fetch; any other exception is
     * passed on to the caller.
     */
    suspend fun loadOrFetch(): Response {
        try {
            val res = getCustomerProfileUseCase.execute(Unit) as GetCustomerProfileUseCase.Response
            return Response(
                profile = res.profile,
                setting = res.setting
            )
        } catch (e: TornerelException) {
            // Falls back to fetching the profile when it cannot be loaded
            return fetch()
        }
    }
}

/*
 * Updates the stored customer profile. It checks both names, reads the current profile and
 * setting, sends the edited fields and the optional photo to the repository, then copies the
 * values into the profile and saves it. The read must come before the update so there is a profile
 * to patch. The save comes last so local data reflects the repository's reply.
 */
package net.tornerel.hungrily.engine.core.profile.domain

import app.overlay.request.UnitValue
import app.profile.Profile
import app.request.RequestCallbacks
import net.tornerel.androidtoolbox.interactor.Interactor
import repository.AppRepository
import java.io.File
import javax.inject.Inject

class UpdateProfileUseCase @Inject constructor(
    interactorHandler: RequestCallbacks,
    private val gateway: AppRepository,
    private val getCustomerProfileUseCase: GetCustomerProfileUseCase,
    private val saveCustomerProfileUseCase: SaveCustomerProfileUseCase
) : Interactor<UpdateProfileUseCase.Response, UpdateProfileUseCase.Param>(interactorHandler) {

    override suspend fun run(params: Param): Response {

        // Only empty names are rejected, so whitespace-only names pass; the check runs before any
        // repository call.
        if (params.firstName.isEmpty()) {
            throw IllegalArgumentException("First name can't be empty")
        } else if (params.lastName.isEmpty()) {
            throw IllegalArgumentException("Last name can't be empty")
        }

        val getProfileResponse = getCustomerProfileUseCase.execute(Unit)

        val customer = getProfileResponse.profile
        val setting = getProfileResponse.setting

        val paramMap: HashMap<String, String?> = HashMap()
        paramMap.put("first_name", params.firstName)
        paramMap.put("last_name", params.lastName)
        paramMap.put("suffix", params.suffix)
        paramMap.put("birthday", params.birthday)
        paramMap.put("gender", params.gender)
        paramMap.put("email", params.email)


        val updatedProfile = gateway.update(paramMap, params.profilePhoto)

        customer.firstName = params.firstName
        customer.lastName = params.lastName
        customer.suffix = params.suffix
        // Birthday and picture come from the repository's reply rather than the params, so the
        // values it returns replace what was sent.
        customer.birthday = updatedProfile.birthday
        customer.gender = params.gender
        customer.profilePicture = updatedProfile.profilePicture
        customer.email = params.email

        // The setting read earlier is passed back unchanged alongside the patched profile.
        saveCustomerProfileUseCase.execute(SaveCustomerProfileUseCase.Param(customer, setting))

        return Response(
            customer = customer
        )
    }

    data class Response(
        val customer: Profile
    )

    data class Param(
        val firstName: String,
        val lastName: String,
        val suffix: String?,
        val birthday: String?,
        val gender: String?,
        val email: String?,
        val profilePhoto: File?
    )
}

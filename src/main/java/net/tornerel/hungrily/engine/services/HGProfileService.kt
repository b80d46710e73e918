/*
 * Implements the profile contract by forwarding each call to a domain use case and returning one
 * field of its response. Profile reads go through the load use case, which runs again on every
 * call, so isVerified, loadProfile and loadProfileSetting each do a separate load. Verification is
 * the one multi-step flow: it loads the current profile and settings, runs code validation with
 * the phone and profile id, then saves the profile marked active along with the settings it
 * loaded.
 */
package net.tornerel.hungrily.engine.services

import app.cart.events.ProfileService
import app.overlay.request.UnitValue
import app.profile.Profile
import app.profile.ProfileSetting
import java.io.File
import javax.inject.Inject
import net.tornerel.hungrily.engine.core.profile.domain.DeleteCustomerAccountUseCase
import net.tornerel.hungrily.engine.core.profile.domain.FetchProfileVerificationCodeUseCase
import net.tornerel.hungrily.engine.core.profile.domain.LoadCustomerProfileUseCase
import net.tornerel.hungrily.engine.core.profile.domain.SaveCustomerProfileUseCase
import net.tornerel.hungrily.engine.core.profile.domain.UpdateProfileUseCase
import net.tornerel.hungrily.engine.core.profile.domain.ValidateDeletionCodeUseCase
import net.tornerel.hungrily.engine.core.profile.domain.ValidateVerificationCodeUseCase

class HGProfileService @Inject constructor(
    private val  updateProfileUseCase: UpdateProfileUseCase,
    private val loadCustomerProfileUseCase: LoadCustomerProfileUseCase,
    private val saveCustomerProfileUseCase: SaveCustomerProfileUseCase,
    private val validateVerificationCodeUseCase: ValidateVerificationCodeUseCase,
    private val fetchProfileVerificationCodeUseCase: FetchProfileVerificationCodeUseCase,
    val validateDeletionCodeUseCase: ValidateDeletionCodeUseCase,
    val deleteCustomerAccountUseCase: DeleteCustomerAccountUseCase,

    ): ProfileService {
    /**
     * True only when a freshly loaded profile reports isActive; no profile state is cached in this
     * class.
     */
    override suspend fun isVerified(): Boolean = loadProfile().isActive

    override suspend fun loadProfile(): Profile = loadCustomerProfileUseCase.execute(Unit).profile

    /**
     * Runs the same load as loadProfile but keeps the setting half of the response, so reading
     * both costs two loads.
     */
    override suspend fun loadProfileSetting(): ProfileSetting = loadCustomerProfileUseCase.execute(Unit).setting

    override suspend fun requestVerificationCode(mobilePhone: String): String {
        val param = FetchProfileVerificationCodeUseCase.Param(mobilePhone)
        return fetchProfileVerificationCodeUseCase.execute(param).message
    }

    override suspend fun updateProfile(
        firstName: String,
        lastName: String,
        suffix: String?,
        birthday: String?,
        gender: String?,
        email: String?,
        profilePicture: File?,
    ): Profile {
        val param = UpdateProfileUseCase.Param(firstName, lastName,
            suffix, birthday, gender, email, profilePicture)
        return updateProfileUseCase.execute(param).customer

    }

    override suspend fun validateVerificationCode(
        mobilePhone: String,
        verificationCode: Int,
    ): UnitValue {
        // The settings from this load are written back unchanged by the save below, so the save
        // does not alter them.
        val resp = loadCustomerProfileUseCase.execute(Unit)
        // The status is set to "active" on a copy; resp.profile keeps its old status and supplies
        // the id used next.
        val profile = resp.profile.copy(status = "active")

        val param = ValidateVerificationCodeUseCase.Param(mobilePhone, resp.profile.id)
        // Runs before the save, so if validation throws, the profile is never stored as active.
        validateVerificationCodeUseCase.execute(param)

        saveCustomerProfileUseCase.execute(
            SaveCustomerProfileUseCase.Param(
                customer = profile,
                setting = resp.setting
            )
        )
        return UnitValue.UNIT
    }



}

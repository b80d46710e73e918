/*
 * Declares the suspending profile operations the app calls: phone verification codes, saving and
 * activating a customer, deletion codes and requests, and saving, fetching and updating the
 * profile.
 */
package repository

import app.profile.FetchProfileResult
import app.profile.GetProfileResult
import app.profile.Profile
import app.profile.ProfileSetting
import app.profile.VenueBooking
import java.io.File

interface AppRepository {
    suspend fun fetchProfileVerificationCode(mobilePhone: String): String
    suspend fun saveCustomer(mobilePhone: String)
    suspend fun activate(id: Int)
    suspend fun validateDeletionCode(code: String): String
    /**
     * Takes form fields whose values may be null plus an optional file, and returns a
     * VenueBooking.
     */
    suspend fun update(
        field: Map<String, String?>,
        file: File?,
    ): VenueBooking
    suspend fun saveProfile(profile: Profile, setting: ProfileSetting)
    suspend fun fetch(): FetchProfileResult
    suspend fun getProfile(): GetProfileResult
    suspend fun validateProfileVerificationCode(code: String): String
    suspend fun requestProfileDeletion(): String
}

package repository

import app.profile.FetchProfileResult
import app.profile.GetProfileResult
import app.profile.Profile
import app.profile.ProfileSetting
import app.profile.VenueBooking
import java.io.File

interface AppRepository {
    suspend fun fetchLink(id: String): String
    /**
     * getUnitValue and getUnitValueById return nothing, so callers see results only through side
     * effects or thrown errors.
     */
    suspend fun getUnitValue(id: String)
    suspend fun getUnitValueById(id: Int)
    suspend fun fetchText(key: String): String
    suspend fun createVenueBooking(
        formData: Map<String, String>,
        validId: File,
    ): VenueBooking
    suspend fun updateProfile(profile: Profile, profileSetting: ProfileSetting)
    suspend fun fetchProfile(): FetchProfileResult
    suspend fun getProfile(): GetProfileResult
    suspend fun getText(id: String): String
    suspend fun getSessionToken(): String
}

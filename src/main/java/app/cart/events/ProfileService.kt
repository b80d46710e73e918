/*
 * Declares the suspending calls for the signed-in customer's profile: the verified check, loading
 * the profile and its setting, editing it, and requesting and validating a mobile verification
 * code.
 */
package app.cart.events

import app.overlay.request.UnitValue
import app.profile.Profile
import app.profile.ProfileSetting
import java.io.File

/**
 * The signed-in customer's profile: load it, edit it, verify the mobile number.
 */
interface ProfileService {
    suspend fun isVerified(): Boolean

    suspend fun loadProfile(): Profile

    suspend fun loadProfileSetting(): ProfileSetting

    suspend fun requestVerificationCode(mobilePhone: String): String

    suspend fun updateProfile(
        firstName: String,
        lastName: String,
        suffix: String?,
        birthday: String?,
        gender: String?,
        email: String?,
        profilePicture: File?,
    ): Profile

    /**
     * The code travels as an Int, so any leading zeros typed by the user are not kept.
     */
    suspend fun validateVerificationCode(mobilePhone: String, verificationCode: Int): UnitValue
}

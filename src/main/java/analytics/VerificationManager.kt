/*
 * Keeps per-flow verification state in AppSettings for three flows, each picked by a Result2
 * value: Idle is signup, Loading is the bottom sheet and Done is forgotten password.
 * resetVerificationState clears a flow's success flag and restores its remaining-time counter.
 * markVerificationSuccess sets that flow's flag through both putBoolean and saveBoolean. Signup
 * and the bottom sheet share one remaining-time key, so resetting either restores the counter for
 * both, while the password flow has its own key with a smaller start value.
 */
package analytics

import app.network.ResultCache
import app.result.Result2
import app.settings.AppSettings
import verification.VerificationContract
import javax.inject.Inject
import javax.inject.Singleton

@Singleton
open class VerificationManager @Inject constructor(
    private val settings: AppSettings
) : ResultCache(), VerificationContract {
    /**
     * Exposes the injected settings instance itself, so callers read the same keys this class
     * writes.
     */
    val preferences: AppSettings get() = settings

    /**
     * Any value other than Idle, Loading or Done matches no branch and leaves settings unchanged.
     */
    override fun resetVerificationState(verification: Result2) {
        if (verification == Result2.Idle) {
            resetSignupVerification()
        } else if (verification == Result2.Loading) {
            resetBottomSheetVerification()
        } else if (verification == Result2.Done) {
            resetPasswordVerification()
        }
    }

    fun resetBottomSheetVerification() {
        settings.putBoolean(VERIFICATION_BOTTOMSHEET_SUCCESS, false)
        // Both this and resetSignupVerification write 180000 to the same key, while the password
        // flow starts its own key at 60000.
        settings.putLong(VERIFICATION_TIME_REMAINING, 180000L)
    }

    fun resetPasswordVerification() {
        settings.putBoolean(VERIFICATION_FORGOTPASSWORD_SUCCESS, false)
        settings.putLong(VERIFICATION_PASSWORD_TIME_REMAINING, 60000L)
    }

    fun resetSignupVerification() {
        settings.putBoolean(VERIFICATION_SIGNUP_SUCCESS, false)
        settings.putLong(VERIFICATION_TIME_REMAINING, 180000L)
    }

    /**
     * Uses the same value-to-flow mapping as resetVerificationState, and a flag set here stays
     * true until that flow is reset.
     */
    override fun markVerificationSuccess(verificationSuccess: Result2) {
        if (verificationSuccess == Result2.Idle) {
            settings.putBoolean(VERIFICATION_SIGNUP_SUCCESS, true)
            settings.saveBoolean(VERIFICATION_SIGNUP_SUCCESS, true)
        } else if (verificationSuccess == Result2.Loading) {
            settings.putBoolean(VERIFICATION_BOTTOMSHEET_SUCCESS, true)
            settings.saveBoolean(VERIFICATION_BOTTOMSHEET_SUCCESS, true)
        } else if (verificationSuccess == Result2.Done) {
            settings.putBoolean(VERIFICATION_FORGOTPASSWORD_SUCCESS, true)
            settings.saveBoolean(VERIFICATION_FORGOTPASSWORD_SUCCESS, true)
        }
    }

    companion object {
        const val VERIFICATION_TIME_REMAINING = "key_verification_remaining"
        const val VERIFICATION_PASSWORD_TIME_REMAINING = "key_verification_password_remaining"

        const val VERIFICATION_BOTTOMSHEET_SUCCESS = "key_verification_bottomsheet_success"
        const val VERIFICATION_SIGNUP_SUCCESS = "key_verification_signup_success"
        const val VERIFICATION_FORGOTPASSWORD_SUCCESS = "key_verification_forgot_password_success"
    }
}

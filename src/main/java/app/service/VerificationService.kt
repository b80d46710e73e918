package app.service

import app.result.Result2

/**
 * The one-time-code steps the verification screens run: the resend countdown, asking for and
 * checking a code, the reset-password token, and the flow state (Idle sign-up, Loading bottom
 * sheet, Done forgotten password).
 */
interface VerificationService {
    fun getRemainingTime(): Long
    fun setRemainingTime(remainingTime: Long)
    fun notifyVerificationResult(verificationSuccess: Result2)
    suspend fun reportVerificationResult(result: Result2)
    suspend fun fetchVerificationCode(phoneNumber: String): String
    suspend fun validateVerificationCode(phoneNumber: String, verificationCode: Int): String
    suspend fun getResetToken(phoneNumber: String): String
}

/*
 * Adapts verification and password-reset operations to the VerificationService interface. State
 * changes go to the VerificationManager, and the countdown value is kept in its preferences under
 * one key. Code fetch, code validation and reset-token lookup each wrap the phone number in a
 * use-case Param and return one field of the result.
 */
package net.tornerel.hungrily.engine.services

import analytics.VerificationManager
import app.result.Result2
import app.service.VerificationService
import javax.inject.Inject
import net.tornerel.hungrily.engine.core.profile.domain.FetchProfileVerificationCodeUseCase
import net.tornerel.hungrily.engine.core.profile.domain.ValidateVerificationCodeUseCase
import net.tornerel.hungrily.engine.core.resetpassword.domain.GetResetTokenUseCase
import net.tornerel.hungrily.engine.core.resetpassword.domain.ResetPasswordUseCase

class HGVerificationService @Inject constructor(
    val verification: VerificationManager,
    private val fetchProfileVerificationCodeUseCase: FetchProfileVerificationCodeUseCase,
    private val validateVerificationCodeUseCase: ValidateVerificationCodeUseCase,
    private val getResetTokenUseCase: GetResetTokenUseCase,
    val resetPasswordUseCase: ResetPasswordUseCase
): VerificationService {
    override fun getRemainingTime(): Long {
        // Reads the stored countdown. When nothing has been saved yet it falls back to 1000 × 60 ×
        // 3 = 180000.
        return verification.preferences.getLong(VERIFICATION_REMAINING_TIME_KEY, 1000 * 60 * 3L)
    }

    override fun notifyVerificationResult(verificationSuccess: Result2) {
        // Forwards the received state unchanged to markVerificationSuccess, with one branch each
        // for Done, Loading and Idle.
        when(verificationSuccess) {
            Result2.Done -> verification.markVerificationSuccess(Result2.Done)
            Result2.Loading -> verification.markVerificationSuccess(Result2.Loading)
            Result2.Idle -> verification.markVerificationSuccess(Result2.Idle)
        }
    }

    override suspend fun reportVerificationResult(result: Result2) {
        // Follows the same pattern as notifyVerificationResult but sends the state to
        // resetVerificationState, and it can only be called from a coroutine.
        when(result) {
            Result2.Done -> verification.resetVerificationState(Result2.Done)
            Result2.Loading -> verification.resetVerificationState(Result2.Loading)
            Result2.Idle -> verification.resetVerificationState(Result2.Idle)
        }
    }

    override fun setRemainingTime(remainingTime: Long) {
        // Overwrites the value that getRemainingTime reads back, since both use the same
        // preference key.
        verification.preferences.putLong(VERIFICATION_REMAINING_TIME_KEY, remainingTime)
    }

    override suspend fun fetchVerificationCode(phoneNumber: String): String {
        // Only the message of the use-case result reaches the caller.
        return fetchProfileVerificationCodeUseCase.execute(
            FetchProfileVerificationCodeUseCase.Param(
                phoneNumber
            )
        ).message
    }

    /**
     * Only the message from the validation result is returned.
     */
    override suspend fun validateVerificationCode(phoneNumber: String, verificationCode: Int): String {
        return validateVerificationCodeUseCase.execute(
            ValidateVerificationCodeUseCase.Param(
                phoneNumber,
                verificationCode
            )
        ).message
    }
    override suspend fun getResetToken(phoneNumber: String): String {
        // Returns just the token field of the use-case result.
        return getResetTokenUseCase.execute(GetResetTokenUseCase.Param(phoneNumber)).token
    }

    companion object {
        private const val VERIFICATION_REMAINING_TIME_KEY = "key_verification_remaining"
    }
}

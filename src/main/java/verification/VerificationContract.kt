package verification

import app.result.Result2

/**
 * The verified flag and countdown of each verification flow, chosen by the Result2 state.
 */
interface VerificationContract {
    fun resetVerificationState(verification: Result2)
    fun markVerificationSuccess(verificationSuccess: Result2)
}

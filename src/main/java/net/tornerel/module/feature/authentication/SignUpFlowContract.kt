/*
 * Launches one step of the sign-up flow as an activity-result contract: the Flow2 given at
 * construction picks between the set-password screen, which receives the sign-up form, and the
 * verification screen. The returned Intent's Result extra is read back, with CANCELED as fallback.
 */
package net.tornerel.module.feature.authentication

import android.app.Activity
import android.content.Context
import android.content.Intent
import androidx.activity.result.contract.ActivityResultContract
import signup.SignUpForm
import net.tornerel.module.feature.authentication.setpassword.SetPasswordForSignUpActivity
import net.tornerel.module.feature.authentication.verification.VerificationForSignUpActivity

class SignUpFlowContract(private val flow: Flow2) : ActivityResultContract<Unit, SignUpFlowContract.Result>() {
    sealed class Flow2 {
        class SetPasswordFlow : Flow2() {
            /**
             * Must be assigned before launching; createIntent reads it and would throw
             * UninitializedPropertyAccessException if unset.
             */
            lateinit var signUpForm: SignUpForm
        }

        object VerificationFlow : Flow2()
    }

    enum class Result {
        SUCCESS,
        CANCELED,
        SET_PASSWORD_CANCEL,
        NEED_VERIFICATION;

        companion object {
            const val KEY_RESULT = "key_result"
        }
    }

    override fun createIntent(context: Context, input: Unit): Intent {
        // The input is Unit, so only the flow decides the target; anything but SetPasswordFlow,
        // here the VerificationFlow object, opens the verification screen.
        val intent = if (flow is Flow2.SetPasswordFlow) {
            Intent(context, SetPasswordForSignUpActivity::class.java).apply {
                putExtra("feature-authentication-args.signupform", flow.signUpForm)
            }
        } else {
            Intent(context, VerificationForSignUpActivity::class.java)
        }
        return intent
    }

    /**
     * Whatever the result code, a missing extra or a value that is not a Result falls back to
     * CANCELED.
     */
    override fun parseResult(resultCode: Int, intent: Intent?): Result {
        // Only this class's Result passes the cast, even though AuthenticationContract stores its
        // enum under the same key string.
        return if (intent == null) {
            Result.CANCELED
        } else {
            (intent?.extras?.getSerializable(Result.KEY_RESULT) as? Result)
                    ?: Result.CANCELED
        }
    }
}

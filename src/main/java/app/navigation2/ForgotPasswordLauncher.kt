/*
 * Holds an injectable result callback and an activity-result launcher for the forgot-password
 * verification screen, plus the contract that launcher uses. The contract turns MobilePassword
 * arguments into an Intent for VerificationForForgotPasswordActivity. It also passes the returned
 * result code straight through as the Int result.
 */
package app.navigation2

import android.content.Context
import android.content.Intent
import android.os.Bundle
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContract
import app.navigation.args.MobilePasswordArguments
import app.navigation.args.MobilePasswordArguments.MobilePassword
import javax.inject.Inject
import net.tornerel.module.feature.forgotpassword.verification.VerificationForForgotPasswordActivity

/**
 * The lateinit launcher must be assigned before use; reading it earlier throws
 * UninitializedPropertyAccessException.
 */
class ForgotPasswordLauncher @Inject constructor() : MobilePasswordArguments {

    /**
     * Stays null until a caller assigns it.
     */
    var onResult: ((Int) -> Unit)? = null
    lateinit var launcher: ActivityResultLauncher<MobilePassword>

    class ForgotPasswordContract : ActivityResultContract<MobilePassword, Int>() {

        override fun createIntent(
            context: Context, arguments: MobilePassword?
        ): Intent {
            val intent = Intent(context, VerificationForForgotPasswordActivity::class.java)
            // With null arguments the Intent has no extras. Otherwise the mobile number, password
            // and token go into one Bundle under fixed string keys.
            arguments?.apply {
                val args = Bundle()
                args.putString("feature-forgotpassword-args.mobilenumber", mobileNumber)
                args.putString("feature-forgotpassword-args.password", password)
                args.putString("feature-forgotpassword-args.token", token)
                intent.putExtras(args)
            }
            return intent
        }

        // Only the result code is passed on; any data in the returned Intent is not read.
        override fun parseResult(resultCode: Int, intent: Intent?): Int = resultCode

    }
}

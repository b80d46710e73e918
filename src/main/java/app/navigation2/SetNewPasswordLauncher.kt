/*
 * Defines how to start the set-new-password screen with an optional mobile number and token, and
 * hands back the raw result code. The launcher and onResult fields are set from outside. launcher
 * is lateinit, so it must be assigned before use.
 */
package app.navigation2

import android.content.Context
import android.content.Intent
import android.os.Bundle
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContract
import app.navigation.args.MobileTokenArguments
import app.navigation.args.MobileTokenArguments.MobileToken
import javax.inject.Inject
import net.tornerel.module.feature.forgotpassword.setpassword.SetNewPasswordActivity

class SetNewPasswordLauncher @Inject constructor() : MobileTokenArguments {

    lateinit var launcher: ActivityResultLauncher<MobileToken?>

    var onResult: ((Int) -> Unit)? = null

    class SetNewPasswordContract : ActivityResultContract<MobileToken?, Int>() {
        override fun createIntent(context: Context, input: MobileToken?): Intent =
            Intent(context, SetNewPasswordActivity::class.java).apply {
                // A null MobileToken adds no extras, so the screen starts with neither value.
                input?.let {
                    val bundle = Bundle().apply {
                        putString("feature-forgotpassword-args.mobilenumber", input.mobileNumber)
                        putString("feature-forgotpassword-args.token", input.token)
                    }

                    putExtras(bundle)
                }
            }

        override fun parseResult(resultCode: Int, intent: Intent?): Int {
            // Returns the code unchanged and ignores the returned intent.
            return resultCode
        }
    }
}

/*
 * Defines how to start the screen that verifies a new mobile number, passing the number as a
 * string extra, and reduces that screen's result to a Boolean success flag. launcher and callback
 * are public fields set from outside. launcher is lateinit and must be assigned before use.
 */
package app.navigation2

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContract
import app.navigation.args.VerifyMobileNumberArguments
import javax.inject.Inject
import net.tornerel.module.feature.changemobilenumber.VerifyNewMobileNumberActivity

public class VerifyMobileNumberLauncher @Inject constructor() : VerifyMobileNumberArguments {

    lateinit var launcher: ActivityResultLauncher<String>

    @JvmField var callback: ((Boolean) -> Unit)? = null

    class VerifyMobileNumberContract : ActivityResultContract<String, Boolean>() {
        override fun createIntent(context: Context, input: String): Intent =
            Intent(context, VerifyNewMobileNumberActivity::class.java).apply {
                val bundle = Bundle().apply {
                    putString("feature-updatemobilenumber-args.mobilenumber", input)
                }

                putExtras(bundle)
            }

        /**
         * Any other code, including RESULT_CANCELED, gives false, and the returned intent is not
         * read.
         */
        override fun parseResult(resultCode: Int, intent: Intent?): Boolean {
            // 30000 is a custom result code that also counts as success
            return resultCode == Activity.RESULT_OK ||
                    resultCode == 30000
        }

    }
}

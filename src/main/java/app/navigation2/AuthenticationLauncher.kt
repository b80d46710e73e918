/*
 * Opens the authentication screen on the sign-up or login tab and converts its returned result
 * into AuthenticateNavCommand.Result. registerLauncher must be called first, because
 * launchAuthentication uses the lateinit launcher. The caller's callback is stored, invoked once
 * with the parsed result, then cleared.
 */
package app.navigation2

import android.content.Context
import android.content.Intent
import androidx.activity.ComponentActivity
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContract
import javax.inject.Inject
import net.tornerel.hungrily.feature.shared.navigation.commands.AuthenticateNavCommand
import net.tornerel.module.feature.authentication.AuthenticationContract
import net.tornerel.module.feature.authentication.AuthenticationActivity

class AuthenticationLauncher @Inject constructor() : AuthenticateNavCommand {

    private lateinit var launcher: ActivityResultLauncher<Int>

    @JvmField var callback: ((AuthenticateNavCommand.Result) -> Unit)? = null

    override fun launchAuthentication(
        flow: AuthenticateNavCommand.Flow,
        callback: ((AuthenticateNavCommand.Result) -> Unit)?
    ) {
        // Maps the flow to a tab index: SIGNUP opens tab 0 and LOGIN opens tab 1. The when covers
        // both flows without an else, so adding a flow needs a case here.
        val defaultTab = when (flow) {
            AuthenticateNavCommand.Flow.SIGNUP -> 0
            AuthenticateNavCommand.Flow.LOGIN -> 1
        }

        this.callback = callback
        launcher.launch(defaultTab)
    }

    override fun registerLauncher(activity: ComponentActivity) {
        launcher = activity.registerForActivityResult(AuthenticationContract()) { result ->
            callback?.invoke(result)
            callback = null
        }
    }

    class AuthenticationContract : ActivityResultContract<Int, AuthenticateNavCommand.Result>() {
        /**
         * The tab index is the only value passed, under the defaulttab extra.
         */
        override fun createIntent(context: Context, input: Int): Intent {
            return Intent(context, AuthenticationActivity::class.java).apply {
                putExtra("feature-authentication-args.defaulttab", input)
            }
        }

        /**
         * The result code is ignored. A missing intent, or a key_result that is not the
         * authentication screen's Result, counts as CANCELED.
         */
        override fun parseResult(resultCode: Int, intent: Intent?): AuthenticateNavCommand.Result {
            val result = intent?.extras?.getSerializable("key_result")

            return if (result is AuthenticationContract.Result) {
                // Matches by constant name, so valueOf throws IllegalArgumentException if the
                // screen's Result has a name with no matching AuthenticateNavCommand.Result
                // constant.
                AuthenticateNavCommand.Result.valueOf(result.name)
            } else AuthenticateNavCommand.Result.CANCELED
        }
    }
}

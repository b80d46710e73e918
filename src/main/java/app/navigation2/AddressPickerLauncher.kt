/*
 * Starts the address screen in add mode and reports whether it finished with RESULT_OK.
 * registerLauncher must run on the activity before launchAddressPicker, because launch uses the
 * lateinit launcher. The callback stored by launchAddressPicker is invoked once when the result
 * arrives and is then cleared.
 */
package app.navigation2

import android.app.Activity
import android.content.Context
import android.content.Intent
import androidx.activity.ComponentActivity
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContract
import app.navigation.args.AddressArguments
import javax.inject.Inject
import net.tornerel.hungrily.feature.address.AddressActivity
import net.tornerel.hungrily.feature.address.AddressMode

class AddressPickerLauncher @Inject constructor() : AddressArguments {

    private lateinit var launcher: ActivityResultLauncher<MerchantId?>

    @JvmField var callback: ((Boolean) -> Unit)? = null

    override fun launchAddressPicker(callback: ((Boolean) -> Unit)?) {
        this.callback = callback
        // Always launches with null input, so createIntent never adds key_account_id on this path.
        launcher.launch(null)
    }

    /**
     * AndroidX requires registerForActivityResult to be called before the activity reaches
     * STARTED.
     */
    fun registerLauncher(activity: ComponentActivity) {
        launcher = activity.registerForActivityResult(AddressContract()) { result ->
            callback?.invoke(result)
            // Clearing it keeps a later result from reaching the caller of an earlier launch.
            callback = null
        }
    }

    class AddressContract : ActivityResultContract<MerchantId?, Boolean>() {
        override fun createIntent(context: Context, input: MerchantId?): Intent {
            return Intent(context, AddressActivity::class.java).apply {
                putExtra("key_address_mode", AddressMode.ADD)

                input?.let {
                    putExtra("key_account_id", it.id)
                }
            }
        }

        override fun parseResult(resultCode: Int, intent: Intent?): Boolean {
            return resultCode == Activity.RESULT_OK
        }
    }

    data class MerchantId(val id: Int)
}

/*
 * Opens the reservation form for a ReservationTarget and passes the form's ReservationResult to
 * the caller's callback. registerLauncher must run before launchReservationForm. The callback is
 * kept between the two calls and cleared after each result.
 */
package app.navigation2

import android.content.Context
import android.content.Intent
import androidx.activity.ComponentActivity
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContract
import app.navigation.args.ReservationTargetArguments
import app.navigation.args.ReservationTargetArguments.ReservationTarget
import javax.inject.Inject
import net.tornerel.module.reservations.form.ReservationFormActivity

class ReservationFormLauncher @Inject constructor() : ReservationTargetArguments {

    private lateinit var launcher: ActivityResultLauncher<ReservationTarget>

    @JvmField var callback: ((ReservationTargetArguments.ReservationResult) -> Unit)? = null

    override fun launchReservationForm(
        reservation: ReservationTarget,
        callback: ((ReservationTargetArguments.ReservationResult) -> Unit)?
    ) {
        this.callback = callback

        launcher.launch(reservation)
    }

    fun registerLauncher(activity: ComponentActivity) {
        launcher = activity.registerForActivityResult(ReservationFormContract()) { result ->
            result?.let { callback?.invoke(it) }
            callback = null
        }
    }

    class ReservationFormContract : ActivityResultContract<ReservationTarget, ReservationTargetArguments.ReservationResult?>() {
        override fun createIntent(context: Context, input: ReservationTarget): Intent =
            ReservationFormActivity.createIntent(context, input)

        override fun parseResult(resultCode: Int, intent: Intent?): ReservationTargetArguments.ReservationResult? {
            // The result code is ignored: only the key_id_result parcelable decides the outcome,
            // and getParcelable returns null when it is absent.
            val bundle = intent?.extras ?: return null

            return bundle.getParcelable("key_id_result")
        }
    }
}

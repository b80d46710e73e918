/*
 * Defines how to start the reservation checkout screen with a ReservationCheckoutArgument and how
 * to read its ReservationResult back. The launcher and onResult fields are public and are set from
 * outside. launcher is lateinit, so it must be assigned before it is read.
 */
package app.navigation2

import android.content.Context
import android.content.Intent
import android.os.Bundle
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContract
import app.navigation.args.ReservationArguments
import app.navigation.args.ReservationArguments.ReservationCheckoutArgument
import javax.inject.Inject
import net.tornerel.module.reservations.checkout.ReservationCheckoutActivity

class ReservationCheckoutLauncher @Inject constructor() : ReservationArguments {

    lateinit var launcher: ActivityResultLauncher<ReservationCheckoutArgument>

    var onResult: ((ReservationArguments.ReservationResult?) -> Unit)? = null

    class ReservationCheckoutContract : ActivityResultContract<ReservationCheckoutArgument, ReservationArguments.ReservationResult?>() {
        override fun createIntent(context: Context, input: ReservationCheckoutArgument): Intent =
            Intent(context, ReservationCheckoutActivity::class.java).apply {
                val bundle = Bundle().apply {
                    // putParcelable needs a Parcelable, so the argument reaches the screen as a
                    // Parcelable.
                    putParcelable("feature-reservations-checkout-args.details", input)
                }

                putExtras(bundle)
            }

        override fun parseResult(resultCode: Int, intent: Intent?): ReservationArguments.ReservationResult? {
            // No intent or no extras gives null, and the result code is never checked.
            val bundle = intent?.extras ?: return null

            return bundle.getParcelable("key_id_result")
        }
    }
}

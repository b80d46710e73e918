/*
 * Dismisses the time/duration sheet, then calls its onDismissed callback if one is set.
 */
package net.tornerel.module.reservations

import android.view.View
import app.reservations.timeduration.TimeDurationBottomSheet

class DismissClickListener(private val sheet: TimeDurationBottomSheet) : (View) -> Unit {
    override fun invoke(view: View) {
        sheet.dismiss()
        sheet.onDismissed?.invoke()
    }
}

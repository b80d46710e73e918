/*
 * Confirm-button handler for the time/duration sheet: it dismisses the sheet, clears its saved
 * labels, and passes the selected time slot and duration to onSelectionConfirmed if one is set.
 */
package net.tornerel.module.reservations

import android.view.View
import app.reservations.timeduration.TimeDurationBottomSheet

class ConfirmClickListener(private val sheet: TimeDurationBottomSheet) : (View) -> Unit {
    override fun invoke(view: View) {
        sheet.dismiss()
        sheet.savedTimeLabel = ""
        sheet.savedDurationLabel = ""

        val timeSlot = TimeDurationBottomSheet.TimeSlot(sheet.selectedTimeLabel, sheet.selectedTimeValue)
        val duration = TimeDurationBottomSheet.Duration(
            sheet.selectedDurationLabel,
            sheet.selectedDurationValue
        )
        sheet.onSelectionConfirmed?.invoke(timeSlot, duration)
    }
}

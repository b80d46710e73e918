package app.reservations.timeduration

import android.widget.NumberPicker

/**
 * Keeps the sheet's selection in step with a picker: kind 0 is the time picker, 1 the duration
 * picker. Picker values are 1-based, so value v is label v - 1.
 */
class ValueChangedListener(
    private val sheet: TimeDurationBottomSheet,
    private val labels: List<String>,
    private val kind: Int
) : NumberPicker.OnValueChangeListener {
    override fun onValueChange(picker: NumberPicker, oldVal: Int, newVal: Int) {
        if (kind == 0) {
            sheet.selectedTimeLabel = labels[newVal - 1]
            sheet.selectedDateTime = sheet.timeSlots[newVal - 1].dateTime
        } else {
            sheet.selectedDurationLabel = labels[newVal - 1]
            sheet.selectedDurationValue = newVal
        }
    }
}
